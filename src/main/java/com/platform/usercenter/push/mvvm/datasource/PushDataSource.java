/*
 * Turns each push endpoint call into a LiveData of CoreResponse. Every method builds a request
 * body from the token it is given and hands the Retrofit call to a BaseApiResponse, whose
 * asLiveData produces the result. The Retrofit service is taken once, from the PushNetWorkManager
 * singleton, when the instance is constructed.
 */
package com.platform.usercenter.push.mvvm.datasource;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.BaseApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.push.mvvm.api.PushServiceApi;
import com.platform.usercenter.push.mvvm.entity.CheckTokenValidParam;
import com.platform.usercenter.push.mvvm.entity.TrustedDeviceCodeBean;

public class PushDataSource {
    /**
     * Set once when the instance is built and shared by both calls below.
     */
    private PushServiceApi mMsgApi = PushNetWorkManager.getInstance().providerApi();

    public LiveData<CoreResponse<Object>> checkTokenValid(String token) {
        return new BaseApiResponse<Object>() {

            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<Object>>> createCall() {
                return mMsgApi.checkTokenValid(new CheckTokenValidParam(token));
            }
        }.asLiveData();
    }

    public LiveData<CoreResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>> getTrustedDeviceCode(String secondaryToken) {
        return new BaseApiResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>() {

            @Override
            @NonNull
            protected LiveData<ApiResponse<CoreResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>>> createCall() {
                // Building the request inside createCall stamps its timestamp and signature when
                // the call is created.
                TrustedDeviceCodeBean.Request request = new TrustedDeviceCodeBean.Request(secondaryToken);
                return mMsgApi.getTrustedDeviceCode(request);
            }
        }.asLiveData();
    }

}
