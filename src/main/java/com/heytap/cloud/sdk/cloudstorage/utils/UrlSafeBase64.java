/*
 * Encodes and decodes Base64 with the URL-safe alphabet ('-' and '_' instead of '+' and '/') and
 * no line breaks, through android.util.Base64. Padding is kept.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.io.UnsupportedEncodingException;

public final class UrlSafeBase64 {
    public static String encodeToString(String str) {
        // A null or empty string gives "" without calling the encoder.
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

    public static String encodeToString(byte[] data) {
        // decode passes the same flags, so both must change together for encoded strings to
        // round-trip.
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    public static byte[] decode(String str) {
        // Input that is not valid Base64 makes android.util.Base64 throw IllegalArgumentException.
        return Base64.decode(str, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
