package com.platform.usercenter.push.mvvm.api;

import androidx.lifecycle.LiveData;

import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.push.mvvm.entity.CheckTokenValidParam;
import com.platform.usercenter.push.mvvm.entity.TrustedDeviceCodeBean;

import ha.a_2;
import ha.o_2;

/**
 * Both endpoints take a signed request body and return LiveData of ApiResponse wrapping
 * CoreResponse, which PushDataSource adapts.
 */
public interface PushServiceApi {

    @o_2("v1.0/message-center/message/user/lastest-message")
    LiveData<ApiResponse<CoreResponse<Object>>> checkTokenValid(@a_2 CheckTokenValidParam checkTokenValidParam);

    @o_2("v5.8/trusted-device/get-trusted-device-code")
    LiveData<ApiResponse<CoreResponse<TrustedDeviceCodeBean.TrustedDeviceCodeResult>>> getTrustedDeviceCode(@a_2 TrustedDeviceCodeBean.Request request);
}
