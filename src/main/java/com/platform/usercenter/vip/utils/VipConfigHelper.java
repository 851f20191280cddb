/*
 * Reads feature switches and JSON-encoded settings from UcConfigManager, and a default
 * notification list from an app asset, turning them into Java values with Gson. The JSON readers
 * log parse errors and return null. Boolean switches pass a default to getValue, which is false
 * except for the push script switch. Nothing is cached here, so each call reads the current
 * config.
 */
package com.platform.usercenter.vip.utils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.io.FileUtils;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.net.entity.mine.MineNotificationEntity;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class VipConfigHelper {
    private static final String TAG = "VipConfigHelper";

    /**
     * Switch key read by isRemoteData; public so other code can read the same entry.
     */
    public static final String NETWORK_DATA_KEY = "networkData";//判断数据来源
    /**
     * Joined with a page URL to form a per-page key, for example close_preloading_ followed by the
     * full URL.
     */
    public static final String CLOSE_TAB_PRELOADING_KEY_PREFIX = "close_preloading_";
    private static final String DESKTOP_SHOW_AREA_KEY = "deskTopShowArea";
    private static final String ELECTRONIC_CARD_URL_KEY = "electronicWarrantyCardUrl";
    private static final String SHOW_CITY_KEY ="showCity";
    private static final String SHOW_HALF_KEY ="showHalfPage";

    /**
     * T is inferred from the caller's assignment, while type tells Gson what to build, so a
     * mismatch between the two only surfaces where the result is used. A missing or empty value
     * returns null without parsing.
     */
    public static <T> T getTypeValue(String key, Type type) {
        String result = UcConfigManager.getInstance().getValue(key, "", String.class);
        if (StringUtil.isEmpty(result)) {
            return null;
        }

        try {
            Gson gson = new Gson();
            return gson.fromJson(result, type);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
            return null;
        }
    }

    public static List<String> getIconConfig() {
        List<String> result = null;
        ConfigCommonResponse<Map<String, String>> configCommonResponse = UcConfigManager.getInstance().getMapConfig();
        // Returns null when the request failed, the map is null or empty, or the desktop-area
        // entry is absent or empty; only past all five checks is the JSON parsed.
        if (!configCommonResponse.isSuccess() || configCommonResponse.data == null || configCommonResponse.data.isEmpty() ||
                !configCommonResponse.data.containsKey(DESKTOP_SHOW_AREA_KEY) || StringUtil.isEmpty(configCommonResponse.data.get(DESKTOP_SHOW_AREA_KEY))) {
            return result;
        }
        String iconConfigJson = configCommonResponse.data.get(DESKTOP_SHOW_AREA_KEY);
        try {
            Gson gson = new Gson();
            // The anonymous TypeToken subclass keeps the generic type ArrayList<String>, so Gson
            // builds a list of strings from a JSON string array.
            result = gson.fromJson(iconConfigJson, new TypeToken<ArrayList<String>>() {
            }.getType());
        } catch (Exception e) {
            // A parse error leaves result null, the same outcome as the early return.
            McLogUtil.e(e.getMessage());
        }
        return result;
    }

    /**
     * 判断关闭预加载页面功能是否开启
     */
    public static boolean isCloseTabPreloading(String url) {
        // The key depends on the exact URL text, so URLs differing only in query or a trailing
        // slash map to different switches; the default is false.
        Boolean isClosePreloading = UcConfigManager.getInstance().getValue(CLOSE_TAB_PRELOADING_KEY_PREFIX + url, false, Boolean.class);
        return isClosePreloading;
    }

    /**
     * 从本地加载默认的推送通知列表配置
     *
     * @return 推送通知列表配置数据
     */
    public static List<MineNotificationEntity> loadDefaultNotificationList() {
        List<MineNotificationEntity> entityList = null;
        try {
            // The asset name is fixed; a missing file or bad JSON is caught and logged and yields
            // null, so callers must handle a null list.
            String notificationJson = FileUtils.readStringFromAssert(McBaseApp.getContext(), "default_pusucategorylist.json");
            Gson gson = new Gson();
            entityList = gson.fromJson(notificationJson, new TypeToken<List<MineNotificationEntity>>() {
            }.getType());
        } catch (Exception e) {
            McLogUtil.e("loadDefaultNotification--->", e);
        }
        return entityList;
    }

    /**
     * 电子保卡
     */
    public static String getElectronicCardUrl() {
        String url = UcConfigManager.getInstance().getValue(ELECTRONIC_CARD_URL_KEY, "", String.class);
        return url;
    }

    /**
     * 是否执行lua脚本
     */
    public static boolean isExecutePushLua() {
        // Unlike the other switches here this defaults to true, so the script runs unless config
        // turns it off.
        return UcConfigManager.getInstance().getValue("pushLuaSwitch", true, Boolean.class);
    }

    /**
     * 是否拉取服务器数据
     */
    public static boolean isRemoteData(){
        return UcConfigManager.getInstance().getValue(NETWORK_DATA_KEY, false, Boolean.class);
    }

    /**
     * 首页是否拉取城市
     */
    public static boolean isHomeShowCity(){
        return UcConfigManager.getInstance().getValue(SHOW_CITY_KEY, false, Boolean.class);
    }

    /**
     * Defaults to false, like isHomeShowCity, so the half-page login stays off until config
     * enables it.
     */
    public static boolean isHomeShowHalfPageLogin(){
        return UcConfigManager.getInstance().getValue(SHOW_HALF_KEY, false, Boolean.class);
    }

}
