/*
 * Builds Retrofit service proxies for notification features and resolves a server address.
 * providerApi gets the public service provider from the router, builds a network client on that
 * provider's base URL and creates the requested interface. It returns null when no provider is
 * registered. getTestUrl returns a debug host from the config module or decodes
 * RELEASE_SERVER_URL.
 */
package com.platform.usercenter.notification.net;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcbasic.annotation.Keep;
import com.platform.usercenter.mcbasic.provider.McCommonXor8Provider;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.env.EnvConstantManager;

import router.RouterCenter;

@Keep
public class NotificationNetworkManager {

    /**
     * Stored encoded; getTestUrl turns it into the address with getNormalStrByDecryptXOR8.
     */
    protected static final String RELEASE_SERVER_URL = "`||x{2''kdamf|%}k&`mq|ixegja&kge'";

    // 调试环境优先使用配置模块提供的地址，否则使用解密后的正式地址
    protected static String getTestUrl() {
        if (EnvConstantManager.getInstance().DEBUG()) {
            INetConfigProvider netConfigProvider = (INetConfigProvider) RouterCenter.getInstance().build("/debug/networkConfigModule").navigation();
            if (netConfigProvider != null) {
                return netConfigProvider.getHostByEnvironment();
            }
        }
        return McCommonXor8Provider.getNormalStrByDecryptXOR8(RELEASE_SERVER_URL);
    }

    public static <T> T providerApi(Class<T> service) {
        IPublicServiceProvider routerProvider = (IPublicServiceProvider) RouterCenter.getInstance().build("/PublicService/provider").navigation();
        if (routerProvider != null) {
            // The base URL comes from the provider rather than getTestUrl, and a new client is
            // built on each call.
            return routerProvider.getNetworkBuilder(routerProvider.getBaseUrl()).build().provideNormalRetrofit().create(service);
        }
        return null;
    }

}
