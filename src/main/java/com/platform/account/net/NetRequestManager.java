/*
 * Singleton entry point for the network module. init wires the context and config into AppContext,
 * sets up NetUtils and Logger, then restores persisted host configs. The host getters resolve a
 * host for an environment key through AppContext's registered HostConfig, picking by region or
 * falling back to the config's default host. Holds no state of its own.
 */
package com.platform.account.net;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;

import com.platform.account.net.app.AppConfig;
import com.platform.account.net.utils.NetUtils;

import logging.Logger;

@Keep
public class NetRequestManager {
    private static final String TAG = "NetRequestManager";

    /**
     * Holder idiom: the instance is created on the first getInstance call, and JVM class
     * initialisation makes that creation thread-safe.
     */
    private static class InstanceHolder {
        private static NetRequestManager instance = new NetRequestManager();
    }

    public static NetRequestManager getInstance() {
        return InstanceHolder.instance;
    }

    private NetRequestManager() {
    }

    /**
     * 获取默认环境host
     *
     * @param key 环境key
     * @return 默认环境host
     */
    public String getDefaultHost(String key) {
        // Returns null when no config is registered under the key; the lookup is done twice, once
        // to test and once to read.
        return AppContext.getHostConfig(key) != null ?
            AppContext.getHostConfig(key).getDefaultHost() : null;
    }

    /**
     * 获取当期国家地区的域名
     *
     * @param key 环境key
     * @return 域名
     */
    public String getHostByCurrentRegion(String key) {
        // The region comes from the current AppConfig, so a later setAppConfig changes the result.
        // A missing config or empty region falls back to the default host.
        if (AppContext.getAppConfig() != null && !TextUtils.isEmpty(AppContext.getAppConfig().getRegion())) {
            return getHostByRegion(key, AppContext.getAppConfig().getRegion());
        } else {
            return getDefaultHost(key);
        }
    }

    /**
     * 获取指定国家地区配置的域名
     *
     * @param key    环境key
     * @param region 国家或地区码
     * @return 域名
     */
    public String getHostByRegion(String key, String region) {
        // Check order matters: an unregistered key gives null even when a region is given; an
        // empty region then gives the default host.
        if (AppContext.getHostConfig(key) == null) {
            return null;
        } else if (TextUtils.isEmpty(region)) {
            return getDefaultHost(key);
        } else {
            return AppContext.getHostConfig(key).getHost(region);
        }
    }

    /**
     * 获取指定国家地区配置的域名
     *
     * @param key     key
     * @param region  region
     * @param default_host default_host
     * @return 域名
     */
    public String getHostByRegion(String key, String region, String default_host) {
        // Same checks as the two-argument form; default_host is passed only to the HostConfig
        // lookup and is not used when the region is empty.
        if (AppContext.getHostConfig(key) == null) {
            return null;
        } else if (TextUtils.isEmpty(region)) {
            return getDefaultHost(key);
        } else {
            return AppContext.getHostConfig(key).getHost(region,default_host);
        }
    }

    /**
     * Null arguments leave everything uninitialised and are reported through android.util.Log,
     * because Logger has not been set up yet at this point. AppContext.init must precede
     * restoreHostConfigs, which reads preferences through AppContext's stored context.
     */
    public void init(Context context, AppConfig appConfig) {
        if (context == null || appConfig == null) {
            Log.e(TAG, "context or appConfig is null");
            return;
        }

        AppContext.init(context, appConfig);
        NetUtils.init(context);
        // 初始化日志工具
        Logger.init(context, appConfig.getLogLevel(), appConfig.getLogProvider());
        // 恢复动态获取的域名配置
        HostConfigManager.restoreHostConfigs();

    }

    public AppConfig getAppConfig() {
        return AppContext.getAppConfig();
    }

    /**
     * 若需要更新AppConfig中的数据，需要调用该设置方法
     */
    public void setAppConfig(AppConfig appConfig) {
        // A null argument is ignored, so the existing config stays in place.
        if (appConfig != null) {
            AppContext.setAppConfig(appConfig);
        }
    }
}
