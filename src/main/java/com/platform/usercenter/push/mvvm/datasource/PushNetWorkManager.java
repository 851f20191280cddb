/*
 * Lazily held singleton that builds the Retrofit PushServiceApi. providerApi looks up the
 * public-service provider through ARouter, takes its base URL and network builder, and creates the
 * interface from the resulting Retrofit instance. A separate helper picks a host from the debug
 * network-config module in debug environments and otherwise falls back to the release prefix.
 */
package com.platform.usercenter.push.mvvm.datasource;

import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.push.mvvm.api.PushServiceApi;
import com.platform.usercenter.utils.NotificationConstants;

import com.alibaba.android.arouter.launcher.ARouter;

class PushNetWorkManager {

    protected final static String RELEASE_SERVER_URL = NotificationConstants.getServerPreUrl();
    private String getTestUrl() {
        if(EnvConstantManager.getInstance().DEBUG()) {
            // The debug route is consulted only when the environment reports DEBUG; if no provider
            // answers, the release URL is returned.
            INetConfigProvider netConfigProvider = (INetConfigProvider) ARouter.getInstance().build("/debug/networkConfigModule").navigation();
            if (netConfigProvider != null) {
                return netConfigProvider.getHostByEnvironment();
            }
        }
        return RELEASE_SERVER_URL;
    }
    public PushServiceApi providerApi() {
        IPublicServiceProvider iPublicServiceProvider = (IPublicServiceProvider) ARouter.getInstance().build("/PublicService/provider").navigation();
        // When nothing is registered under this route, the method returns null instead of
        // throwing, so callers receive a null service.
        if(iPublicServiceProvider == null) {
            return null;
        }
        return iPublicServiceProvider.getNetworkBuilder(iPublicServiceProvider.getBaseUrl())
                .build().provideNormalRetrofit()
                .create(PushServiceApi.class);
    }

    private PushNetWorkManager() {

    }

    /**
     * 获取单例
     */
    public static PushNetWorkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 静态内部类
     */
    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so creation is lazy and
         * the JVM's class-init locking runs it once.
         */
        private static final PushNetWorkManager INSTANCE = new PushNetWorkManager();
    }
}
