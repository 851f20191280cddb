/*
 * Turns the Resource stream of a privacy document load into a plain LiveData of the document, for
 * callers that do not need the loading state.
 */
package com.heytap.usercenter.cta.common.utils;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.viewmodel.UserAgreementViewModel;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mcbasic.mvvm.Status;

/**
 * 协议内容LiveData数据封装类。
 */
public class CtaServerContentUtil {

    /**
     * 加载协议内容数据。
     *
     * @param type 协议类型，协议区分列表详见{@link com.heytap.usercenter.cta.common.useragreement.PrivacyDocumentType}。
     * @return LiveData<UserAgreementDto> 协议内容的Jetpack可观察数据。
     */
    public static LiveData<UserAgreementDto> getUserAgreement(String type) {
        MutableLiveData<UserAgreementDto> liveData = new MutableLiveData<>();

        // 取协议内容Resource可观察对象
        LiveData<Resource<UserAgreementDto>> source = new UserAgreementViewModel().getUserAgreement(type);

        // observeForever needs no lifecycle owner, so this works outside an Activity or Fragment,
        // and the ViewModel is created directly with new.
        source.observeForever(new Observer<Resource<UserAgreementDto>>() {
            @Override
            public void onChanged(Resource<UserAgreementDto> resource) {
                // 当且仅当状态为成功或者加载失败时才会层层处理并返回liveData数据
                if (resource.status == Status.SUCCESS || resource.status == Status.ERROR) {
                    // LOADING values are skipped; on ERROR whatever data the resource holds,
                    // possibly null, is still forwarded. setValue must run on the main thread, so
                    // the source has to emit there.
                    liveData.setValue(resource.data);
                }
            }
        });
        return liveData;
    }
}
