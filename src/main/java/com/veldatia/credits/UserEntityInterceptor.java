/*
 * Answers the web bridge's user entity request. It asks CreditUtil for the account, then on a
 * worker thread turns the account into JSON with ssoid, token, name and country. It posts a
 * CommonResponse to the LiveData, which was returned before the lookup finished.
 */
package com.veldatia.credits;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsbridge.interceptor.impl.GetTokenInterceptor;
import com.platform.usercenter.credits.AccountCallBack;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import org.json.JSONException;
import org.json.JSONObject;

public class UserEntityInterceptor extends GetTokenInterceptor {
    @SuppressLint("RestrictedApi")
    @Override
    public LiveData<CommonResponse<JSONObject>> getUserEntity(Context context) {
        // Starts empty; postValue is used because the value is set from a worker thread.
        MutableLiveData<CommonResponse<JSONObject>> data = new MutableLiveData<>();
        AccountCallBack<AccountCallBack.AccountEntity> callBack = entity -> {
            BackgroundExecutor.runOnWorkThread(() -> {
                // A null entity yields empty strings for every field, so the response is still a
                // success, only with blank values.
                String ssoid = entity == null ? "" : entity.ssoid;
                String token = entity == null ? "" : entity.authToken;
                String userName = entity == null ? "" : entity.accountName;
                String country = entity == null ? "" : entity.accountCountry;
                CommonResponse<JSONObject> response;
                try {
                    JSONObject json = new JSONObject();
                    json.put("ssoid", ssoid);
                    json.put("authToken", token);
                    // secondaryToken carries the same value as authToken.
                    json.put("secondaryToken", token);
                    json.put("accountName", userName);
                    json.put("country", country);
                    response = CommonResponse.successCreate(json);
                } catch (JSONException e) {
                    McLogUtil.e("UcCreditSdk", e);
                    // On a JSON failure a fail response is posted instead, so observers get a
                    // value either way once the callback runs.
                    response = CommonResponse.fail(e.getMessage());
                }
                data.postValue(response);
            });
        };
        CreditUtil.getAccountEntity2(context, callBack);
        return data;
    }
}
