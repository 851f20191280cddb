/*
 * Builds tracking maps for technical monitoring events: login_half results, client location
 * checks, tab and home request errors, push_lua status and dynamic UI state. Every method writes
 * log_tag "106" and event_id "10607100001", so the method_id value is what tells one record type
 * from another. Each call returns a new read-only map and keeps no state.
 */
package com.platform.usercenter.vip;

import androidx.annotation.NonNull;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 埋点
 */
public class VipTechnologyTrace {

    /**
     * 登录半屏
     */
    @NonNull
    public static Map<String, String> loginHalfBury(@NonNull String loginHalfBury) {
        // The from value is fixed to index and the type to login_half; the caller's value is the
        // only variable and goes under result.
        Map<String, String> stringMap = new HashMap<>(6);
        stringMap.put("method_id", "login_half_bury");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("from", "index");
        stringMap.put("type", "login_half");
        stringMap.put("result", loginHalfBury);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * 是否可用
     */
    @NonNull
    public static Map<String, String> currentLocationSuccess(@NonNull String currentLocationSuccess) {
        // The label sits under the key busniss, and the caller's value goes under a key containing
        // a space, getClientLocation success. Anything reading these records must use these exact
        // spellings.
        Map<String, String> stringMap = new HashMap<>(5);
        stringMap.put("method_id", "current_location_success");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("busniss", "getClientLocation");
        stringMap.put("getClientLocation success", currentLocationSuccess);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * 是否可用
     */
    @NonNull
    public static Map<String, String> currentLocationFail() {
        // Failure counterpart with no arguments: the outcome key is getClientLocation fail, and
        // its value is always unAvailable.
        Map<String, String> stringMap = new HashMap<>(5);
        stringMap.put("method_id", "current_location_fail");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("busniss", "getClientLocation");
        stringMap.put("getClientLocation fail", "unAvailable");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Tab
     */
    @NonNull
    public static Map<String, String> bizMonitorTab(@NonNull String urlPath, @NonNull String errorMessage) {
        // Uses the same keys as bizMonitorHome and differs only in the method_id and business
        // value biz_monitor_tab. errorMessage is stored under error_msg.
        Map<String, String> stringMap = new HashMap<>(6);
        stringMap.put("method_id", "biz_monitor_tab");
        stringMap.put("business", "biz_monitor_tab");
        stringMap.put("url_path", urlPath);
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("error_msg", errorMessage);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * home
     */
    @NonNull
    public static Map<String, String> bizMonitorHome(@NonNull String urlPath, @NonNull String errorMessage) {
        Map<String, String> stringMap = new HashMap<>(6);
        stringMap.put("method_id", "biz_monitor_home");
        stringMap.put("business", "biz_monitor_home");
        stringMap.put("url_path", urlPath);
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("error_msg", errorMessage);
        return Collections.unmodifiableMap(stringMap);
    }


    /**
     * Unlike the other business entries in this class, the business name here comes from the
     * caller; channel is fixed to dcs_channel.
     */
    @NonNull
    public static Map<String, String> pushLuaBury(@NonNull String business, @NonNull String result) {
        Map<String, String> stringMap = new HashMap<>(6);
        stringMap.put("method_id", "push_lua_bury");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("business", business);
        stringMap.put("result", result);
        stringMap.put("channel", "dcs_channel");
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * The parameter named type is written under result, not under type.
     */
    @NonNull
    public static Map<String, String> pushLuaLoadStatus(@NonNull String type) {
        Map<String, String> stringMap = new HashMap<>(4);
        stringMap.put("method_id", "push_lua_load_status");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("result", type);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * Here type goes under type and mainBurry under result, so the load and write status records
     * put the caller's first argument under different keys.
     */
    @NonNull
    public static Map<String, String> pushLuaWriteStatus(@NonNull String type, @NonNull String mainBurry) {
        Map<String, String> stringMap = new HashMap<>(5);
        stringMap.put("method_id", "push_lua_write_status");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("type", type);
        stringMap.put("result", mainBurry);
        return Collections.unmodifiableMap(stringMap);
    }

    /**
     * 安卓版本
     */
    @NonNull
    public static Map<String, String> dynamicBury(@NonNull String deviceName, @NonNull String manufacturer, @NonNull String json, @NonNull String Uiversion, @NonNull String androidVersion) {
        // The manufacturer is stored as device_brand and the json argument as dynamicUI_status.
        // All five parameters are Strings, so the call order must match the signature exactly.
        Map<String, String> stringMap = new HashMap<>(8);
        stringMap.put("method_id", "dynamic_bury");
        stringMap.put("log_tag", "106");
        stringMap.put("event_id", "10607100001");
        stringMap.put("device_name", deviceName);
        stringMap.put("device_brand", manufacturer);
        stringMap.put("dynamicUI_status", json);
        stringMap.put("dynamicUI_version", Uiversion);
        stringMap.put("device_android_version", androidVersion);
        return Collections.unmodifiableMap(stringMap);
    }


    private VipTechnologyTrace() {
    }
}
