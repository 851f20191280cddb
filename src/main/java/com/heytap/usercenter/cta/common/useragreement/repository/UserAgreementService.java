package com.heytap.usercenter.cta.common.useragreement.repository;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.params.UserAgreementParam;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务协议网络请求接口
 */
public interface UserAgreementService {

    /**
     * 服务协议网络请求接口
     */
    @POST("api/client/privacy/document")
    LiveData<ApiResponse<CoreResponse<UserAgreementDto>>> getUserAgreement(@Body UserAgreementParam param);
}
