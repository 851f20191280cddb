/*
 * Builds a Retrofit service proxy for any API interface, taking the base URL from the public
 * service provider found through RouterCenter.
 */
package com.platform.usercenter.configcenter.repository;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.configcenter.repository.net.UCConfigNetworkManager;
import com.platform.usercenter.mcbasic.annotation.Keep;

import router.RouterCenter;

@Keep
public abstract class BaseCommonRepository {

    /**
     * Each call navigates the router and builds a new network stack. If no provider is found, an
     * empty base URL is passed.
     */
    public static <T> T providerApi(Class<T> serviceClass) {
        //通过路由获取公共服务的实现
        IPublicServiceProvider provider = (IPublicServiceProvider) RouterCenter.getInstance().build("/PublicService/provider").navigation();
        //创建Retrofit对象，其中URL由公共服务提供
        return UCConfigNetworkManager.getNetworkBuilder(
                provider != null ? provider.getBaseUrl() : "")
                .build().provideNormalRetrofit().create(serviceClass);
    }

}
