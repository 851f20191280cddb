/*
 * Persists config maps as JSON strings in one shared-preferences store, using one key per config
 * kind: biz, tech, kv condition, kv realtime and kv uniformity. Each typed getter and setter only
 * picks its key and delegates to getStringMap or setStringMap. Those convert between Map and JSON
 * with Gson and reach the store through getSpValue and setSpValue.
 */
package com.platform.usercenter.configcenter.util;

import android.content.Context;
import android.util.ArrayMap;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.util.McSpHelper;

import java.lang.reflect.Type;
import java.util.Map;

public class ConfigBizSpHelper {

    private static final String TAG = "ConfigBizSpHelper";
    /**
     * The store name and keys below are the persisted names; renaming one leaves values saved
     * under the old name unread.
     */
    private static String SP_NAME = "uc_config_sp";//sp
    private static String BIZ_CONFIG_KEY = "uc_app_config_biz_v1";//biz-value字符串
    private static String TECH_CONFIG_KEY = "uc_app_config_tech_v1";//tech-value字符串
    private static String KV_CONDITION_KEY = "uc_config_kv_condition";//kv-condition字符串
    private static String KV_REALTIME_KEY = "KV_REALTIME_KEY";//kv-realtime字符串
    private static String KV_UNIFORMITY_KEY = "uc_config_kv_uniformity";//kv-uniformity-value字符串

    /**
     * 从json字符串读取到map中
     */
    public static Map<String, String> getStringMap(Context context, String key) {
        // With an empty default, a missing key and an empty stored string take the same path to
        // the empty map.
        String valueString = getSpValue(context, key, "");
        if (!StringUtil.isEmpty(valueString)) {
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<Map<String, String>>() {
                }.getType();
                return gson.fromJson(valueString, type);
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
            }
        }
        // A fresh empty ArrayMap is returned for missing, empty or unparsable values; parse
        // failures are logged first.
        return new ArrayMap<>(0);
    }

    /**
     * 把map中的数据转换成json后存到sp中
     */
    public static void setStringMap(Context context, String key, Map<String, String> stringMap) {
        // Null or empty maps are not written, so this method cannot clear a stored map and the
        // previous value stays.
        if (stringMap == null || stringMap.isEmpty()) {
            return;
        }
        try {
            Gson gson = new Gson();
            String strConfig = gson.toJson(stringMap);
            setSpValue(context, key, strConfig);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    /**
     * The getter and setter pairs below differ only in the key they pass.
     */
    public static Map<String, String> getBizConfig(Context context) {
        return getStringMap(context, BIZ_CONFIG_KEY);
    }

    public static void setBizConfig(Context context, Map<String, String> mapValue) {
        setStringMap(context, BIZ_CONFIG_KEY, mapValue);
    }

    public static Map<String, String> getTechConfig(Context context) {
        return getStringMap(context, TECH_CONFIG_KEY);
    }

    public static void setTechConfig(Context context, Map<String, String> mapValue) {
        setStringMap(context, TECH_CONFIG_KEY, mapValue);
    }

    public static Map<String, String> getKvConditionConfig(Context context) {
        return getStringMap(context, KV_CONDITION_KEY);
    }

    public static void setKvConditionConfig(Context context, Map<String, String> mapValue) {
        setStringMap(context, KV_CONDITION_KEY, mapValue);
    }

    public static Map<String, String> getKvRealtimeConfig(Context context) {
        return getStringMap(context, KV_REALTIME_KEY);
    }

    public static void setKvRealtimeConfig(Context context, Map<String, String> mapValue) {
        setStringMap(context, KV_REALTIME_KEY, mapValue);
    }

    public static Map<String, String> getKvUniformityConfig(Context context) {
        return getStringMap(context, KV_UNIFORMITY_KEY);
    }

    public static void setKvUniformityConfig(Context context, Map<String, String> mapValue) {
        setStringMap(context, KV_UNIFORMITY_KEY, mapValue);
    }

    /**
     * 从sp中获取key对应的string值
     */
    public static String getSpValue(Context context, String key, String defaultValue) {
        // All kinds share this one store, so their keys live in a single namespace.
        return McSpHelper.getStore(context, SP_NAME).getString(key, defaultValue);
    }

    /**
     * 保存key对应的string值
     */
    public static void setSpValue(Context context, String key, String value) {
        McSpHelper.getStore(context, SP_NAME).putString(key, value);
    }
}
