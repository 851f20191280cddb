/*
 * Thin static wrappers over one private SharedPreferences file, opened by name on each call.
 */
package com.platform.account.net.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;

/**
 * The account network stack's own preferences file.
 */
public final class PrefsUtils {
    private static final String NAME = "account_net_prefs";

    private PrefsUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static Map<String, Object> getAll(Context context) {
        // Returns a copy, since the map SharedPreferences gives must not be modified; callers can
        // change this one freely.
        return new HashMap<>(prefs(context).getAll());
    }

    public static long getLong(Context context, String key, long defaultValue) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(Context context, String key, long value) {
        // apply updates memory at once and writes to disk in the background, so a read right after
        // sees the new value.
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
