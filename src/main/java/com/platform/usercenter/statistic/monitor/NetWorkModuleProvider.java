/*
 * Lazily built singleton that owns the NetworkModule used for statistics reports. The Holder class
 * creates the one instance on the first getInstance call; its constructor resolves the base URL
 * once and installs SeerHostInterceptImpl as the first interceptor, so every request through
 * provideNetworkModule passes that host rewriting.
 */
package com.platform.usercenter.statistic.monitor;

import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mctools.env.EnvConstantManager;

/**
 * @Description 网络模块
 */
public final class NetWorkModuleProvider {

    private final NetworkModule networkModule;

    // 对外baseUrl
    public String baseUrl() {
        // The setting backend.server.url, when set, points the reports at that server instead.
        String url = System.getProperty("backend.server.url");
        if (url != null && !url.isEmpty()) return url;
        // Any ENV() value other than 0 selects the test address getter; only 0 selects the release
        // one.
        return EnvConstantManager.getInstance().ENV() != 0
                ? StatisticsConstants.getUcReportRepairTest()
                : StatisticsConstants.getUcReleaseServerRepair();
    }

    private NetWorkModuleProvider() {
        // The URL is read once here, so later changes to the property or environment do not reach
        // the built module even though baseUrl() itself rereads them on each call.
        String baseUrl = baseUrl();
        this.networkModule = new NetworkModule.Builder(baseUrl)
                .setFirstInterceptors(new SeerHostInterceptImpl())
                .build();
    }

    /**
     * 单例实现
     */
    public static NetWorkModuleProvider getInstance() {
        return Holder.INSTANCE;
    }


    private static class Holder {
        private static final NetWorkModuleProvider INSTANCE = new NetWorkModuleProvider();
    }

    public NetworkModule provideNetworkModule() {
        return networkModule;
    }
}
