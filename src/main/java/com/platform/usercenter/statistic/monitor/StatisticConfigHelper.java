/*
 * Reads the statistics switches from the cloud map config held by UcConfigManager. cloudMapConfig
 * turns a missing, failed or empty response into an empty map, and the two public methods read
 * keys from it: checkSeerStatisticsOpen reads the seerStatisticsEnable flag, and seerUrl parses
 * the urlRoute JSON into a two-level map of business type to country to host.
 */
package com.platform.usercenter.statistic.monitor;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Collections;
import java.util.Map;

/**
 * @Description 云控
 */
class StatisticConfigHelper {

    private static final String TAG = "StatisticConfigHelper";
    private static final String SEER_STATISTICS_KEY = "seerStatisticsEnable";
    private static final String URL_ROUTE = "urlRoute";
    private static final String TRUE = "true";

    private StatisticConfigHelper() {
    }

    public static boolean checkSeerStatisticsOpen() {
        // Missing config, a missing key and an empty value all end as false.
        Map<String, String> stringStringMap = cloudMapConfig();
        if (stringStringMap.isEmpty()) {
            McLogUtil.w(TAG, "cloud config not config");
            return false;
        }
        String enable = stringStringMap.get(SEER_STATISTICS_KEY);
        if (enable != null && !"".equals(enable)) {
            // Only "true" in any letter case enables it; any other text, such as "1" or "yes",
            // disables it.
            return TRUE.equalsIgnoreCase(enable);
        } else {
            McLogUtil.w(TAG, "not config seer enable");
        }
        return false;
    }

    private static Map<String, String> cloudMapConfig() {
        // 获取云控对象
        ConfigCommonResponse<Map<String, String>> mapConfig = UcConfigManager.getInstance().getMapConfig();
        if (mapConfig == null || !mapConfig.isSuccess()) {
            // The shared empty map cannot be modified, so callers must not write into what this
            // returns.
            return Collections.emptyMap();
        }
        if (mapConfig.data == null || mapConfig.data.isEmpty()) {
            return Collections.emptyMap();
        }
        return mapConfig.data;
    }

    // 获取云控分流规则
    public static Map<String, Map<String, String>> seerUrl() {
        Map<String, String> stringStringMap = cloudMapConfig();
        if (stringStringMap.isEmpty()) {
            return Collections.emptyMap();
        }

        String automation = stringStringMap.get(URL_ROUTE);
        if (automation == null || "".equals(automation)) {
            return Collections.emptyMap();
        }
        try {
            return new Gson().fromJson(automation, new TypeToken<Map<String, Map<String, String>>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            // Malformed JSON is logged and treated as no routes, so requests keep their original
            // host.
            McLogUtil.e(TAG, "seerUrl is error = " + e.getMessage());
        }

        return Collections.emptyMap();
    }


}
