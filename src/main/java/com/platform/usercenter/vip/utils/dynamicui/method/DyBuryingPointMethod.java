/*
 * Builds home-page tracking events for dynamic UI and uploads them through TraceReporter. The
 * click, quick-entry click and show methods all funnel into statistic. They differ only in event
 * type and category ("click"/"page" or "view"/"empty") and in the cast trigger and coupon ids.
 * statistic gets the common fields from VipHomePageTrace.homeDynamicMap and merges them into any
 * map the script supplies. homeStatisticMap adds the stored dynamic UI version first and then
 * reports as a show event.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import trace.TraceReporter;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.heytap.vip.sdk.storage.BsSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.VipHomePageTrace;
import com.platform.usercenter.vip.net.entity.home.HomeDataUserInfoDto;

import java.util.HashMap;
import java.util.Map;

/**
 * Dynamic ui 动态域 埋点上报工具类
 */
@DynamicLuaBridge(className = "DyBuryingPointMethod")
public class DyBuryingPointMethod implements IDynamicLuaBridgeExecutor {

    public DyBuryingPointMethod() {

    }

    private HashMap<String, Boolean> mBuryingPointMap = new HashMap<>();

    @DynamicLuaMethod
    public static void homeStatisticMap(String clickCode, String modelName, String currentPageId, HomeDataUserInfoDto userInfo, Map<String, String> map, String uuid) {
        // A null map is replaced so dy_version has somewhere to go. A map that is passed in is
        // changed in place and later uploaded itself.
        if (map == null) {
            map = new HashMap<>();
        }
        // Reads KEY_DYNAMIC_UI_VERSION through BsSpHelper with default 0. A stored 12, for
        // example, is reported as dy_version "12".
        int dy = (Integer) BsSpHelper.getSpValue(McBaseApp.getContext(), "KEY_DYNAMIC_UI_VERSION", 0, int.class);
        String dyVersion = String.valueOf(dy);
        map.put("dy_version", dyVersion);
        // Here the jumpUrl slot receives the literal "native_page".
        showStatisticMap(clickCode, modelName, currentPageId, userInfo, "native_page", map, uuid);
    }

    @DynamicLuaMethod
    public static void clickStatisticMap(String clickCode, String modelName, String currentPageId, HomeDataUserInfoDto userInfo, String jumpUrl, Map<String, String> map, String uuid) {
        statistic(clickCode, modelName, "click", "page", currentPageId, userInfo, jumpUrl, map, uuid, "", "");
    }

    @DynamicLuaMethod
    public static void quickEntryClickStatisticMap(String clickCode, String modelName, String currentPageId, HomeDataUserInfoDto userInfo, String jumpUrl, Map<String, String> map, String uuid, String castTriggerId, String benefitCouponId) {
        statistic(clickCode, modelName, "click", "page", currentPageId, userInfo, jumpUrl, map, uuid, castTriggerId, benefitCouponId);
    }

    @DynamicLuaMethod
    public static void showStatisticMap(String clickCode, String modelName, String currentPageId, HomeDataUserInfoDto userInfo, String jumpUrl, Map<String, String> map, String uuid) {
        statistic(clickCode, modelName, "view", "empty", currentPageId, userInfo, jumpUrl, map, uuid, "", "");
    }

    @DynamicLuaMethod
    public void cleanBuryingPointMap() {
        mBuryingPointMap.clear();
    }

    private static void statistic(String clickCode, String modelName, String eventType, String eventCategory,
                                  String currentPageId, HomeDataUserInfoDto userInfo, String jumpUrl,
                                  Map<String, String> map, String uuid, String castTriggerId, String benefitCouponId) {
        // Without userInfo, the VIP flag and the device active time are sent as empty strings.
        String vipUserIs = "";
        String deviceActiveTime = "";
        if (userInfo != null) {
            vipUserIs = String.valueOf(userInfo.heytapVip);
            deviceActiveTime = userInfo.deviceActiveTime;
        }
        Map<String, String> trackMap = VipHomePageTrace.homeDynamicMap(modelName, getTrackId(uuid), eventCategory, currentPageId,
                vipUserIs, clickCode, eventType, deviceActiveTime, jumpUrl, castTriggerId, benefitCouponId);
        // putAll lets the computed track fields overwrite same-named keys in the caller's map.
        // That caller map, extra keys included, is what gets uploaded.
        if (map != null) {
            map.putAll(trackMap);
            autoTraceUpload(map);
        } else {
            autoTraceUpload(trackMap);
        }
    }

    private static String getTrackId(String uuid) {
        // A null uuid becomes an empty track id.
        if (uuid == null) {
            uuid = "";
        }
        return uuid;
    }

    public static void autoTraceUpload(Map<String, String> map) {
        TraceReporter.upload(map);
    }

    @DynamicLuaMethod
    public static void closeDialogBury(String clickCode) {
        // Builds its map from the click code alone with VipHomePageTrace.clockBtn and uploads it
        // without the common fields.
        Map<String, String> map = VipHomePageTrace.clockBtn(clickCode);
        autoTraceUpload(map);
    }

}
