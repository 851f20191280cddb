/*
 * Reads and writes key-value pairs in one private SharedPreferences file named by SP_NAME. Every
 * accessor first calls getSharedPreference, which goes through the application context so that any
 * passed context reaches the same file. It then either reads with the caller's default or writes
 * through an editor using apply.
 */
package com.platform.usercenter.mctools.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.Set;

/**
 * The app's common shared preferences.
 */
public class McSPreferenceCommonHelper {
    /**
     * Renaming this points every reader to a new, empty file, and values stored under the old name
     * are no longer seen.
     */
    private static final String SP_NAME = "usercenter_common_sp";

    public static SharedPreferences getSharedPreference(Context context) {
        return context.getApplicationContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key, String defValue) {
        return getSharedPreference(context).getString(key, defValue);
    }

    public static void setString(Context context, String key, String value) {
        // apply returns at once and writes to disk later. A read right after it sees the new value
        // in memory, but a process kill before the write can lose it.
        getSharedPreference(context).edit().putString(key, value).apply();
    }

    public static long getLong(Context context, String key, long defValue) {
        return getSharedPreference(context).getLong(key, defValue);
    }

    public static void setLong(Context context, String key, long value) {
        getSharedPreference(context).edit().putLong(key, value).apply();
    }

    public static Set<String> getStringSet(Context context, String key, Set<String> defValue) {
        // SharedPreferences requires that the caller not modify the set returned here.
        return getSharedPreference(context).getStringSet(key, defValue);
    }

    public static void setStringSet(Context context, String key, Set<String> value) {
        getSharedPreference(context).edit().putStringSet(key, value).apply();
    }
}
