/*
 * Assembles a NetworkModule.Builder for a base URL in the same steps as McNetworkManager: business
 * header, three first interceptors, a monitoring event listener and HTTP DNS config. The
 * gray-environment interceptor is added as a last interceptor only when the scope is non-empty.
 * The scope is looked up only when the CTA provider is absent or reports a status other than 0.
 */
package com.platform.usercenter.net;

import com.platform.usercenter.api.iprovider.IPublicCtaProvider;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.net.monitor.NetMonitorEventListener;
import com.platform.usercenter.net.monitor.NetMonitorInterceptor;

import router.RouterCenter;

public final class UCNetworkManager {
    private static final String TAG = "UCNetworkManager";

    public static NetworkModule.Builder getNetworkBuilder(final String url) {
        // Debug mode is off by default; the overload below takes it explicitly.
        return getNetworkBuilder(url, false);
    }

    public static NetworkModule.Builder getNetworkBuilder(final String url, boolean isForce) {
        NetworkModule.Builder builder = new NetworkModule.Builder(url)
                .setIsDebug(isForce)
                .setBizHeaderManager(new SecurityApkBizHeader())
                .setFirstInterceptors(new HostInterceptImpl(), new CloudInterceptorCtrl().interceptorCtrl(), new NetMonitorInterceptor())
                .eventListener(new NetMonitorEventListener());
        // Any Throwable from the DNS setup is logged and swallowed, so the builder is still
        // returned, just without HTTP DNS config.
        try {
            builder.setHttpDnsConfig(HeytapDnsConfig.getHeyConfig(EnvConstantManager.getInstance().DEBUG()));
        } catch (Throwable throwable) {
            McLogUtil.e(TAG, throwable.toString());
        }
        IPublicCtaProvider provider = (IPublicCtaProvider) RouterCenter.getInstance().build("/cta/provider").navigation();
        String grayEnvScope;
        // A CTA status of 0 forces an empty scope, so NetConfigHelper and its open-id lookup are
        // never called.
        if (provider != null && provider.getCtaStatus() == 0) {
            grayEnvScope = "";
        } else {
            grayEnvScope = NetConfigHelper.getGrayEnvScope();
        }
        if (!StringUtil.isEmptyOrNull(grayEnvScope)) {
            McLogUtil.e("NetworkModule","add GrayEnvInterceptImpl");
            GrayEnvInterceptImpl grayEnvInterceptImpl = new GrayEnvInterceptImpl();
            grayEnvInterceptImpl.setGrayScope(grayEnvScope);
            builder.setLastInterceptors(grayEnvInterceptImpl);
        }
        return builder;
    }

    private UCNetworkManager() {
    }
}
