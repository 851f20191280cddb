package com.heytap.cloud.sdk.cloudstorage.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class UrlSafeBase64 {
    /**
     * Null or empty input gives "".
     */
    public static String encodeToString(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        try {
            return encodeToString(str.getBytes("utf-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String encodeToString(byte[] bArr) {
        // decode passes the same flag value 10, so both must change together for encoded strings
        // to round-trip.
        return Base64.encodeToString(bArr, 10);
    }

    public static byte[] decode(String str) {
        return Base64.decode(str, 10);
    }
}
