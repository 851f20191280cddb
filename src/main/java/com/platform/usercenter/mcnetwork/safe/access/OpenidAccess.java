package com.platform.usercenter.mcnetwork.safe.access;

import android.content.Context;
import android.text.TextUtils;

import com.heytap.openid.sdk.HeytapIDSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * The device's open ids (GUID, OUID, DUID, APID), read through the open id SDK (started on first
 * use), and the request headers made of them.
 */
public class OpenidAccess {

    private OpenidAccess() {
    }

    public static String getGuid(Context context) {
        init(context);
        return safe(HeytapIDSDK.getGUID(context));
    }

    public static String getOuid(Context context) {
        init(context);
        return safe(HeytapIDSDK.getOUID(context));
    }

    public static String getDuid(Context context) {
        init(context);
        return safe(HeytapIDSDK.getDUID(context));
    }

    public static String getApid(Context context) {
        init(context);
        return safe(HeytapIDSDK.getAPID(context));
    }

    /** X-Client-GUID/OUID/DUID/APID with each id that could be read. */
    public static Map<String, String> getOpenIdHeader(Context context) {
        Map<String, String> header = new HashMap<>();
        put(header, "X-Client-GUID", getGuid(context));
        put(header, "X-Client-OUID", getOuid(context));
        put(header, "X-Client-DUID", getDuid(context));
        put(header, "X-Client-APID", getApid(context));
        return header;
    }

    /** The SDK is started on first use, once per process. */
    private static void init(Context context) {
        if (!HeytapIDSDK.hasInit) {
            HeytapIDSDK.init(context);
        }
    }

    private static void put(Map<String, String> header, String key, String value) {
        if (!TextUtils.isEmpty(value)) {
            header.put(key, value);
        }
    }

    private static String safe(String value) {
        return value == null ? "" : value;
    }
}
