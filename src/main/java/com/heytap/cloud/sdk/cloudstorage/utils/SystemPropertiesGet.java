/*
 * Reads a system property by calling android.os.SystemProperties.get(String, String) through
 * reflection. It returns def when any reflection step throws or the result is null. The context
 * argument is not used.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import android.content.Context;

/**
 * Reads Android system properties (android.os.SystemProperties, through reflection).
 */
public final class SystemPropertiesGet {
    private SystemPropertiesGet() {
    }

    public static String get(Context context, String key) {
        return get(context, key, "");
    }

    public static String get(Context context, String key, String def) {
        try {
            Object value = Class.forName("android.os.SystemProperties")
                    .getMethod("get", String.class, String.class).invoke(null, key, def);
            return value == null ? def : (String) value;
        } catch (Exception e) {
            return def;
        }
    }
}
