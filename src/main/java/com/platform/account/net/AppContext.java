/*
 * Holds process-wide static state for the network layer: an Android Context and AppConfig set by
 * init, and a thread-safe map of HostConfig objects. The map is keyed by a base URL reduced to
 * scheme and host, so registration and lookup ignore path, port and query. Keys that are not http
 * or https URLs are kept verbatim. The getters return null until init has run.
 */
package com.platform.account.net;

import android.content.Context;

import com.platform.account.net.app.AppConfig;
import com.platform.account.net.app.HostConfig;

import logging.Logger;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.HttpUrl;

public class AppContext {
    private static Context appContext;
    private static AppConfig appConfig;
    /**
     * ConcurrentHashMap rejects null keys and values, which is why both getHostConfig and
     * registerHostConfig check for null before touching it.
     */
    private static Map<String, HostConfig> hostConfigs = new ConcurrentHashMap<>();

    public static HostConfig getHostConfig(String baseUrl) {
        if (baseUrl == null) {
            return null;
        }
        // A URL with port 8443, path /v1 and a query maps to the same key as the bare scheme and
        // host, so configs cannot be told apart by port.
        try {
            // 只保留 scheme 和 host 作为查找的 key
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            // Non-URL strings such as plain region names make parse return null, and the raw
            // string is then used as the key, so it must match exactly.
            if (httpUrl != null) {
                baseUrl = new HttpUrl.Builder()
                        .scheme(httpUrl.scheme())
                        .host(httpUrl.host())
                        .build()
                        .toString();
            }
        } catch (Exception e) {
            // A failure here is only logged, and the lookup falls back to the unreduced string.
            Logger.warn("AppContext", "exception = " + e.getMessage());
        }
        return hostConfigs.get(baseUrl);
    }

    /**
     * Stores both references as given, with no null check; NetRequestManager.init filters nulls
     * before calling this.
     */
    public static void init(Context context, AppConfig config) {
        appContext = context;
        appConfig = config;
    }

    /**
     * 注册环境对象
     *
     * @param baseUrl    基础域名
     * @param hostConfig 环境对象，持有环境中各业务地址
     */
    public static void registerHostConfig(String baseUrl, HostConfig hostConfig) {
        if (baseUrl == null || hostConfig == null) {
            Logger.warn("AppContext", "baseUrl or hostConfig is null");
        } else {
            // Keys are reduced to scheme and host as in getHostConfig, and a later registration
            // under the same key replaces the earlier config.
            hostConfigs.put(normalizeKey(baseUrl), hostConfig);
        }
    }

    /**
     * Must reduce keys exactly as getHostConfig does, otherwise a registered config would never be
     * found again.
     */
    private static String normalizeKey(String baseUrl) {
        try {
            HttpUrl httpUrl = HttpUrl.parse(baseUrl);
            if (httpUrl != null) {
                return new HttpUrl.Builder()
                        .scheme(httpUrl.scheme())
                        .host(httpUrl.host())
                        .build()
                        .toString();
            }
        } catch (Exception e) {
            Logger.warn("AppContext", "exception = " + e.getMessage());
        }
        return baseUrl;
    }

    public static AppConfig getAppConfig() {
        return appConfig;
    }

    public static Context getAppContext() {
        return appContext;
    }

    /**
     * Replaces only the config; registered host configs and the context are left as they are.
     */
    public static void setAppConfig(AppConfig config) {
        appConfig = config;
    }
}
