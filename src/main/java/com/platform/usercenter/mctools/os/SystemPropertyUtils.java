package com.platform.usercenter.mctools.os;

import java.lang.reflect.Method;

/**
 * Reads android system properties through the hidden android.os.SystemProperties class.
 */
public class SystemPropertyUtils {


    /** The property's value, or def when it is unset or cannot be read. */
    public static String get(String key, String def) {
        try {
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class, String.class);
            Object value = get.invoke(null, key, def);
            return value instanceof String ? (String) value : def;
        } catch (Throwable e) {
            return def;
        }
    }
}
