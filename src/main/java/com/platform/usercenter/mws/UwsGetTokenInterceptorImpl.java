/*
 * Supplies login state to web pages through GetTokenInterceptor. getUserEntity returns a LiveData
 * at once and fills it later, when the account lookup calls back with a JSON response. intercept
 * marks the fragment as using account information before the parent interceptor runs. The returned
 * LiveData stays empty until the account callback fires.
 */
package com.platform.usercenter.mws;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.webpro.common.CommonResponse;
import com.heytap.webpro.jsapi.IJsApiCallback;
import com.heytap.webpro.jsapi.IJsApiFragment;
import com.heytap.webpro.jsapi.JsApiObject;
import com.heytap.webpro.jsbridge.interceptor.impl.GetTokenInterceptor;
import com.torlevex.usercenter.api.entity.PublicAccountEntity;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.vip.utils.VipBundleUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description：获取 token
 */
public class UwsGetTokenInterceptorImpl extends GetTokenInterceptor {
    private static final String TAG = "UwsGetTokenInterceptorImpl";

    @Override
    public LiveData<CommonResponse<JSONObject>> getUserEntity(Context context) {

        // Returned to the caller before the callback runs; postValue in the callback lets the
        // value be delivered from whatever thread the lookup completes on.
        final MutableLiveData<CommonResponse<JSONObject>> liveData = new MutableLiveData<>();
        CommonAccountHelper.getAccountEntity(context, (PublicAccountEntity accountEntity) -> {
            CommonResponse<JSONObject> response;
            // A null entity and a logged-out entity both fall through to an empty-object success,
            // so a page detects a logged-out state by the missing isLogin field rather than by a
            // failure.
            if (accountEntity != null && accountEntity.isLogin) {
                McLogUtil.i(TAG, "is login");
                JSONObject data = new JSONObject();
                try {
                    data.put("isLogin", accountEntity.isLogin);
                    data.put("ssoid", accountEntity.ssoid);
                    data.put("authToken", accountEntity.token);
                    // The same account token is exposed under both authToken and secondaryToken.
                    data.put("secondaryToken", accountEntity.token);
                    data.put("accountName", accountEntity.accountName);
                    data.put("country", accountEntity.country);
                    data.put("deviceId", accountEntity.deviceId);
                    data.put("classifyByAge", accountEntity.classifyByAge);
                    response = CommonResponse.successCreate(data);
                } catch (JSONException e) {
                    McLogUtil.e(TAG, e);
                    // JSONObject.put declares JSONException; it is turned into a failed response
                    // carrying the exception message, so the LiveData still receives a value.
                    response = CommonResponse.fail(e.getMessage());
                }
            } else {
                response = CommonResponse.successCreate(new JSONObject());
            }
            liveData.postValue(response);
        });
        return liveData;
    }

    @Override
    public boolean intercept(@NonNull IJsApiFragment fragment, @NonNull JsApiObject params, @NonNull IJsApiCallback callback) throws Throwable {
        //添加一个判断是否使用账号信息的参数
        VipBundleUtil.setArgument(fragment, "useAccount", true);
        // The useAccount argument is set first so that it is present when the parent's token
        // handling runs.
        return super.intercept(fragment, params, callback);
    }
}
