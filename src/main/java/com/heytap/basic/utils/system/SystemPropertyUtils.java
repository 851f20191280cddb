package com.heytap.basic.utils.system;

import java.lang.reflect.Method;

/**
 * Reads Android system properties through android.os.SystemProperties, which apps can't call
 * directly.
 */
public final class SystemPropertyUtils {
    private SystemPropertyUtils() {
    }

    /** The property's value, or defaultValue when it is unset or can't be read. */
    public static String get(String key, String defaultValue) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, defaultValue);
            return value instanceof String ? (String) value : defaultValue;
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
