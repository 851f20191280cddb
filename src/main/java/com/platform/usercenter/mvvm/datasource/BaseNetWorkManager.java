/*
 * Lazily created singleton that builds the Retrofit MsgCenterApi used by the message-center data
 * source. providerApi takes its base URL from the public-service provider found through ARouter,
 * and falls back to an empty string when no provider is registered.
 */
package com.platform.usercenter.mvvm.datasource;

import com.alibaba.android.arouter.launcher.ARouter;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.env.EnvUtils;
import com.platform.usercenter.mvvm.api.MsgCenterApi;
import com.platform.usercenter.net.McNetworkManager;
import com.platform.usercenter.util.MsgCenterConstant;

class BaseNetWorkManager {

    protected static final String RELEASE_SERVER_URL = MsgCenterConstant.getServerPreUrl();

    private String getTestUrl() {
        String baseUrl = RELEASE_SERVER_URL;

        if (EnvUtils.isApkInDebug()) {
            INetConfigProvider netConfigProvider = (INetConfigProvider) ARouter.getInstance()
                    .build("/debug/networkConfigModule").navigation();
            if (netConfigProvider != null) {
                baseUrl = netConfigProvider.getHostByEnvironment();
            }
        }
        return baseUrl;
    }

    public MsgCenterApi providerApi() {
        IPublicServiceProvider mNoticeConfigProvider = (IPublicServiceProvider) ARouter.getInstance()
                .build("/PublicService/provider").navigation();
        String url = "";
        if (mNoticeConfigProvider != null) {
            url = mNoticeConfigProvider.getBaseUrl();
        }
        // Each call builds a separate client; the data source keeps one in a field.
        return McNetworkManager.getNetworkBuilder(url).build().provideNormalRetrofit()
                .create(MsgCenterApi.class);
    }

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * runs it once even under concurrent calls.
     */
    private static class SingletonHolder {

        private static final BaseNetWorkManager INSTANCE = new BaseNetWorkManager();
    }

    private BaseNetWorkManager() {
    }

    public static BaseNetWorkManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

}
