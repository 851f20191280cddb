/*
 * Builds a new map of the IOsHeader facts and the biz header's instant, push and SDK values,
 * adding X-App only when the app map has entries.
 */
package com.platform.usercenter.mcnetwork.header;

import android.content.Context;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

/**
 * The second set of request headers: the system facts of IOsHeader and the app's extra values.
 */
public class UCHeaderHelperV2 {

    private UCHeaderHelperV2() {
    }

    public static HashMap<String, String> buildHeader(Context context, UCDefaultBizHeader bizHeader) {
        HashMap<String, String> header = new HashMap<>();
        IOsHeader osHeader = bizHeader.getOsHeader();
        // String.valueOf turns a null value into the text "null" and a boolean into "true" or
        // "false", so every header here has a non-null value.
        header.put("X-BusinessSystem", String.valueOf(osHeader.getBusinessSystem(context)));
        header.put("X-Client-Device-Type", String.valueOf(osHeader.getDeviceType(context)));
        header.put("X-Client-HostRegion", String.valueOf(osHeader.getHostRegion(context)));
        header.put("X-Client-SettingRegion", String.valueOf(osHeader.getSettingRegion(context)));
        header.put("X-Client-IsExp", String.valueOf(osHeader.isExp(context)));
        header.put("X-Client-External-Device", String.valueOf(osHeader.isExternalDevice(context)));
        header.put("X-Client-Instant-Version", String.valueOf(bizHeader.instantVerson()));
        header.put("X-Client-Push-Id", String.valueOf(bizHeader.pushId()));
        header.put("X-Client-Sdk-Version", String.valueOf(bizHeader.getUcSdkVersion()));
        Map<String, String> appMap = bizHeader.getAppMap();
        if (appMap != null && !appMap.isEmpty()) {
            // The map becomes one JSON object, e.g. {k=v} gives {"k":"v"}.
            header.put("X-App", new JSONObject(appMap).toString());
        }
        return header;
    }
}
