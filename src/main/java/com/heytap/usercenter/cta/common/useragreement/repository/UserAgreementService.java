package com.heytap.usercenter.cta.common.useragreement.repository;

import androidx.lifecycle.LiveData;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.params.UserAgreementParam;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;

import ha.a_2;
import ha.o_2;

/**
 * 服务协议网络请求接口
 */
public interface UserAgreementService {

    /**
     * 服务协议网络请求接口
     */
    @o_2("api/client/privacy/document")
    LiveData<ApiResponse<CoreResponse<UserAgreementDto>>> getUserAgreement(@a_2 UserAgreementParam param);
}
