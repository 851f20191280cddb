/*
 * Builds a new map of six headers from the biz header and device facts. X-Client-Package and
 * X-Client-Version both come from the same fromPkg value, so the version always belongs to the
 * named package.
 */
package com.platform.usercenter.mcnetwork.header;

import android.content.Context;
import android.os.Build;

import com.platform.usercenter.mctools.device.McDeviceInfoUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * The first set of request headers: the app, the system and the calling package.
 */
public class UCHeaderHelperV1 {

    private UCHeaderHelperV1() {
    }

    public static Map<String, String> buildHeader(Context context, UCDefaultBizHeader bizHeader) {
        Map<String, String> header = new HashMap<>();
        String fromPkg = bizHeader.fromPkg(context);
        header.put("Ext-App", bizHeader.extApp());
        // Model, OS version, API level and brand joined by slashes, e.g. "M1/12/31/B".
        header.put("Ext-System", McDeviceInfoUtil.getModel() + "/" + McDeviceInfoUtil.getOsVersion() + "/"
                + Build.VERSION.SDK_INT + "/" + McDeviceInfoUtil.getBrand());
        header.put("Ext-Mobile", bizHeader.userDeviceID());
        header.put("X-Client-Package", fromPkg);
        header.put("X-Client-Version", String.valueOf(bizHeader.fromPkgVersion(context, fromPkg)));
        header.put("Accept-Language", McDeviceInfoUtil.getLanguageTag());
        return header;
    }
}
