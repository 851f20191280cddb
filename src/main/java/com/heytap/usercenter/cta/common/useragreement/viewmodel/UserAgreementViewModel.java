/*
 * Thin ViewModel that owns one UserAgreementRepository and passes document requests to it,
 * returning the repository's LiveData unchanged.
 */
package com.heytap.usercenter.cta.common.useragreement.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.repository.UserAgreementRepository;
import com.platform.usercenter.mcbasic.mvvm.Resource;

/**
 * 协议内容ViewModel
 */
public class UserAgreementViewModel extends ViewModel {

    private final UserAgreementRepository userAgreementRepository;

    public UserAgreementViewModel() {
        this.userAgreementRepository = new UserAgreementRepository();
    }

    /**
     * 获取服务协议内容.
     *
     * @return 服务协议内容.
     */
    public LiveData<Resource<UserAgreementDto>> getUserAgreement(String type) {
        // Each call starts a new network-bound load and returns its own LiveData, so calling again
        // sends another request.
        return userAgreementRepository.getUserAgreement(type);
    }
}
