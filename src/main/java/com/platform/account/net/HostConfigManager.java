/*
 * Keeps per-key dynamic host configurations fresh. loadHostConfig reuses an in-memory config while
 * it is within its refresh interval; otherwise it fetches a new one, persists the raw response and
 * the success time to preferences, and registers the result with AppContext. restoreHostConfigs
 * runs the reverse path at startup: it reads every persisted response, skips expired or empty
 * ones, and re-registers the rest with their stored timestamps, so expiry still counts from the
 * original fetch. Both paths build HostConfig through the same JSON mapping parser.
 */
package com.platform.account.net;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.account.net.app.HostConfig;
import com.platform.account.net.netrequest.bean.DynamicHostResponse;
import com.platform.account.net.utils.PrefsUtils;

import logging.Logger;
import dynamichost.DynamicHostApi;

import java.lang.reflect.Type;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class HostConfigManager {
    /**
     * Returns true when a fresh config is already in memory or one was just fetched and
     * registered. Returns false on an empty response, an empty parsed mapping, or any exception,
     * leaving existing in-memory state untouched.
     */
    public static boolean loadHostConfig(String regionKey) {
        try {
            HostConfig hostConfig = AppContext.getHostConfig(regionKey);
            if (hostConfig != null) {
                Logger.debug("HostConfigManager", "loadHostConfig, host config is in memory");
                long currentTimeMillis = System.currentTimeMillis();
                long preSuccessTime = hostConfig.getPreSuccessTime();
                // Integer division truncates, so the elapsed time is in whole seconds.
                long intervalInSecond = (currentTimeMillis - preSuccessTime) / 1000;
                Logger.debug("HostConfigManager", "loadHostConfig, currentTimeMillis is: " + currentTimeMillis);
                Logger.debug("HostConfigManager", "loadHostConfig, preSuccessTime is: " + preSuccessTime);
                Logger.debug("HostConfigManager", "loadHostConfig, intervalInSecond is: " + intervalInSecond);

                // The refresh interval is read as minutes. With an interval of 30, a config
                // fetched 1800 s ago is still fresh and one fetched 1801 s ago is expired. A clock
                // set backwards gives a negative interval, which counts as fresh.
                if (intervalInSecond <= hostConfig.getRefreshInterval() * 60L) {
                    Logger.debug("HostConfigManager", "loadHostConfig, dynamic host is not expired");
                    return true;
                }

                Logger.debug("HostConfigManager", "loadHostConfig, dynamic host is expired");
            } else {
                Logger.debug("HostConfigManager", "loadHostConfig, host config is not in memory");
            }

            // 如果 hostConfig 不存在或已过期，则从接口获取
            DynamicHostResponse dynamicHost = DynamicHostApi.fetch(regionKey);
            // An empty mapping string is rejected here, before any parsing or persistence.
            if (dynamicHost == null || TextUtils.isEmpty(dynamicHost.getCountryDomainMapping())) {
                Logger.debug("HostConfigManager", "loadHostConfig, response is null or country domain content is empty");
                return false;
            }

            // The timestamp is taken after the response arrives, so freshness is measured from the
            // successful fetch.
            long preSuccessTimeMillis = System.currentTimeMillis();
            Logger.debug("HostConfigManager", "loadHostConfig, preSuccessTimeMillis is: " + preSuccessTimeMillis);
            hostConfig = buildHostConfig(dynamicHost, preSuccessTimeMillis);
            if (hostConfig != null) {
                // Persisted under the same key that is registered, which lets restoreHostConfigs
                // rebuild the entry under that key later; if persisting throws, the outer catch
                // returns false and nothing is registered.
                saveDynamicHost(regionKey, dynamicHost, preSuccessTimeMillis);
                AppContext.registerHostConfig(regionKey, hostConfig);
            } else {
                Logger.debug("HostConfigManager", "loadHostConfig, hostConfig is null");
                return false;
            }
            return true;
        } catch (Exception e) {
            Logger.debug("HostConfigManager", "loadHostConfig, exception = " + e.getMessage());
            return false;
        }
    }

    /**
     * Reads preferences through AppContext's stored context, so AppContext.init must run first.
     * For a stored key "key_host_config_r1", the region is "r1" and its timestamp is read from
     * "key_pre_success_time_r1".
     */
    public static void restoreHostConfigs() {
        Map<String, Object> all = PrefsUtils.getAll(AppContext.getAppContext());
        for (Map.Entry<String, Object> entry : all.entrySet()) {
            String key = entry.getKey();

            if (key.startsWith("key_host_config_")) {
                final String region = key.substring("key_host_config_".length());

                // Values under this prefix are expected to be the JSON strings written by
                // saveDynamicHost.
                String hostConfigContent = (String) entry.getValue();
                if (TextUtils.isEmpty(hostConfigContent)) {
                    Logger.debug("HostConfigManager", "init, hostConfigContent is null or empty");
                    continue;
                }

                DynamicHostResponse dynamicHost = null;
                // A parse failure is logged and leaves dynamicHost null, so only that entry is
                // skipped.
                try {
                    Gson gson = new Gson();
                    Type type = new TypeToken<DynamicHostResponse>() {
                    }.getType();
                    dynamicHost = gson.fromJson(hostConfigContent, type);
                } catch (Exception e) {
                    Logger.debug("HostConfigManager", "init, exception = " + e.getMessage());
                }
                if (dynamicHost == null) {
                    Logger.debug("HostConfigManager", "init, dynamicHost is null");
                    continue;
                }

                // A missing timestamp defaults to 0, which yields a very large interval, so such
                // an entry is treated as expired and skipped.
                long preSuccessTimeMillis = PrefsUtils.getLong(AppContext.getAppContext(), buildPreSuccessTimeKey(region), 0);
                long currentTimeMillis = System.currentTimeMillis();
                long intervalInSecond = (currentTimeMillis - preSuccessTimeMillis) / 1000;
                Logger.debug("HostConfigManager", "init, currentTimeMillis is: " + currentTimeMillis);
                Logger.debug("HostConfigManager", "init, preSuccessTimeMillis is: " + preSuccessTimeMillis);
                Logger.debug("HostConfigManager", "init, intervalInSecond is: " + intervalInSecond);

                // Same minutes-based rule as loadHostConfig, using the persisted response's own
                // interval; expired entries are skipped but stay in preferences.
                if (intervalInSecond <= dynamicHost.getRefreshInterval() * 60L) {
                    Logger.debug("HostConfigManager", "init, dynamic host is not expired");
                } else {
                    Logger.debug("HostConfigManager", "init, dynamic host is expired");
                    continue;
                }

                if (TextUtils.isEmpty(dynamicHost.getCountryDomainMapping())) {
                    Logger.debug("HostConfigManager", "init, dynamicHost.getCountryDomainMapping() is null or empty");
                    continue;
                }

                // Passes the stored success time rather than now, so a restored config expires
                // when the original fetch would have.
                HostConfig hostConfig = buildHostConfig(dynamicHost, preSuccessTimeMillis);
                if (hostConfig != null) {
                    AppContext.registerHostConfig(region, hostConfig);
                }
            }
        }
    }

    /**
     * Returns null when the mapping parses to no entries; both callers treat null as a failure and
     * register nothing.
     */
    private static HostConfig buildHostConfig(DynamicHostResponse dynamicHost, long preSuccessTimeMillis) {
        Map<String, String> hostMap = parseCountryDomainMapping(dynamicHost.getCountryDomainMapping());
        Logger.debug("HostConfigManager", "createHostConfig, host config map = " + hostMap);
        if (hostMap.isEmpty()) {
            return null;
        } else {
            return new HostConfig(hostMap, dynamicHost.getRefreshInterval(), preSuccessTimeMillis);
        }
    }

    /**
     * Starts from an empty map, so empty input or a parse error yields an empty map. On success
     * Gson's returned map replaces it.
     */
    private static Map<String, String> parseCountryDomainMapping(String json) {
        Map<String, String> retMap = new ConcurrentHashMap<String, String>();
        if (TextUtils.isEmpty(json)) {
            return retMap;
        }
        try {
            Gson gson = new Gson();
            Type type = new TypeToken<Map<String, String>>() {
            }.getType();
            // Expects a flat JSON object of strings, e.g. {"a":"h1","b":"h2"} gives two entries.
            retMap = gson.fromJson(json, type);
        } catch (Exception e) {
            Logger.error("HostConfigManager", e.getMessage());
        }
        return retMap;
    }

    /**
     * Stores the whole response rather than just the mapping, so restoreHostConfigs can recover
     * both the mapping and the refresh interval.
     */
    private static void saveDynamicHost(String key, DynamicHostResponse dynamicHost, long preSuccessTime) {
        if (dynamicHost == null) {
            return;
        }

        Gson gson = new Gson();
        PrefsUtils.putString(AppContext.getAppContext(), buildContentKey(key), gson.toJson(dynamicHost));
        PrefsUtils.putLong(AppContext.getAppContext(), buildPreSuccessTimeKey(key), preSuccessTime);
    }

    private static String buildContentKey(String key) {
        return "key_host_config_" + key;
    }

    private static String buildPreSuccessTimeKey(String key) {
        return "key_pre_success_time_" + key;
    }
}
