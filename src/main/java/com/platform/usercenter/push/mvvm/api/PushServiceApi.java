/*
 * Declares the push module's two POST endpoints as a Retrofit interface. Each call takes a signed
 * request body and returns a LiveData of ApiResponse wrapping the server's CoreResponse envelope,
 * which PushDataSource then unwraps.
 */
package com.platform.usercenter.push.mvvm.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.push.mvvm.entity.CheckTokenValidParam;
import com.platform.usercenter.push.mvvm.entity.TrustedDeviceCodeBean;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PushServiceApi {

    @POST("v1.0/message-center/message/user/lastest-message")
    LiveData<ApiResponse<CoreResponse<Object>>> checkTokenValid(@Body CheckTokenValidParam checkTokenValidParam);

    @POST("v5.8/trusted-device/get-trusted-device-code")
    LiveData<ApiResponse<CoreResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>>> getTrustedDeviceCode(@Body TrustedDeviceCodeBean.Request request);
}
