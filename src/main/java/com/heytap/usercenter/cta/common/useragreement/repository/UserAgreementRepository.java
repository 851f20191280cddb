/*
 * Loads a privacy document of a given type through a NetworkBoundResource whose shouldFetch always
 * returns true. The cached copy lives in ConfigKvProxy under CTA_COMMON_SERVER_ plus the type,
 * stored as the JSON of the response's data payload. The Retrofit service comes from the public
 * service provider found through ARouter, aimed at the HTTPS user-center URL.
 */
package com.heytap.usercenter.cta.common.useragreement.repository;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.usercenter.cta.common.useragreement.entity.UserAgreementDto;
import com.heytap.usercenter.cta.common.useragreement.params.UserAgreementParam;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.configcenter.ConfigKvProxy;
import com.platform.usercenter.mcbasic.mvvm.ApiResponse;
import com.platform.usercenter.mcbasic.mvvm.CoreResponse;
import com.platform.usercenter.mcbasic.mvvm.NetworkBoundResource;
import com.platform.usercenter.mcbasic.mvvm.Resource;
import com.platform.usercenter.mctools.json.JsonUtil;
import com.platform.usercenter.support.network.UCURLProvider;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * 协议内容仓库类，加载协议内容。
 */
public class UserAgreementRepository {

    private static final String CTA_COMMON_SERVER_PATH = "CTA_COMMON_SERVER_";

    /**
     * 返回请求新协议内容的服务接口实现类。
     */
    private UserAgreementService provideService() {
        // A new Retrofit service is built on every request rather than reused.
        return ((IPublicServiceProvider) ARouter.getInstance().build("/PublicService/provider").navigation())
                .getNetworkBuilder(UCURLProvider.getUCHTTPSURL())
                .build()
                .provideNormalRetrofit()
                .create(UserAgreementService.class);
    }

    /**
     * 返回Jetpack构架请求Http协议的结果处理类。
     *
     * @param documentType 协议类型。
     * @return Resource<UserAgreementDto> 请求得到的数据。
     */
    public LiveData<Resource<UserAgreementDto>> getUserAgreement(String documentType) {
        return new NetworkBoundResource<UserAgreementDto, CoreResponse<UserAgreementDto>>() {
            // 始终请求网络数据
            @Override
            protected boolean shouldFetch(@Nullable UserAgreementDto data) {
                return true;
            }

            // 加载缓存的该协议数据
            @NonNull
            @Override
            protected LiveData<UserAgreementDto> loadFromDb() {
                MutableLiveData<UserAgreementDto> data = new MutableLiveData<>();
                // The stored string arrives as LiveData, and each value it emits is parsed and
                // posted to data, so data follows later changes to the stored entry.
                ConfigKvProxy.getInstance().getString(getCtaCommonPath(documentType))
                        .observeForever(json -> data.postValue(JsonUtil.stringToClass(json, UserAgreementDto.class)));

                return data;
            }

            // 缓存该协议数据
            @Override
            protected void saveCallResult(@NonNull CoreResponse<UserAgreementDto> item) {
                // Only the data payload is stored, not the CoreResponse wrapper, so loadFromDb can
                // parse it straight back into UserAgreementDto.
                ConfigKvProxy.getInstance().setString(getCtaCommonPath(documentType), JsonUtil.toJson(item.getData()));
            }

            // 返回请求服务协议内容的LiveData<ApiResponse>接口实现类
            @NonNull
            @Override
            protected LiveData<ApiResponse<CoreResponse<UserAgreementDto>>> createCall() {
                // A fresh UserAgreementParam is built for each request, so its timestamp and sign
                // reflect the moment the request is sent.
                return provideService().getUserAgreement(new UserAgreementParam(documentType));
            }
        }
                .asLiveData();
    }

    /**
     * For example, type PERSONAL_PROTECTION gives the key CTA_COMMON_SERVER_PERSONAL_PROTECTION.
     */
    private String getCtaCommonPath(String type) {
        return CTA_COMMON_SERVER_PATH + type;
    }
}
