/*
 * Supplies the network builder for config-center requests. It prefers the builder made by the
 * public service provider looked up through the router, and builds a plain one from the base URL
 * when that lookup returns null.
 */
package com.platform.usercenter.configcenter.repository.net;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcnetwork.NetworkModule;

import router.RouterCenter;

public final class UCConfigNetworkManager {
    private static final long PRODUCT_ID = 62088;

    private UCConfigNetworkManager() {
    }

    public static NetworkModule.Builder getNetworkBuilder(String baseUrl) {
        // Delegates with the debug flag off.
        return getNetworkBuilder(baseUrl, false);
    }

    public static NetworkModule.Builder getNetworkBuilder(String baseUrl, boolean isDebug) {
        NetworkModule.Builder builder;
        //业务模块统一使用的公共服务入口
        IPublicServiceProvider publicServiceProvider =
                (IPublicServiceProvider) RouterCenter.getInstance().build("/PublicService/provider").navigation();
        // When the router lookup yields null, the fallback builder is set up only with the base
        // URL and the debug flag.
        if (publicServiceProvider != null) {
            builder = publicServiceProvider.getNetworkBuilder(baseUrl, isDebug);
        } else {
            builder = new NetworkModule.Builder(baseUrl)
                    .setIsDebug(isDebug);
        }
        return builder;
    }
}
