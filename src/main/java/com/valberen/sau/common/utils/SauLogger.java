/*
 * Static logger that writes to the Android log under one fixed tag and prefixes each message with
 * the caller's tag. debug and info are suppressed until setEnabled(true) is called.
 */
package com.valberen.sau.common.utils;

import android.util.Log;

public class SauLogger {
    /**
     * Process-wide flag that starts false.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean enabled) {
        SauLogger.enabled = enabled;
    }

    public static void debug(String tag, String msg) {
        if (enabled) {
            Log.d("SauAar", tag + ": " + msg);
        }
    }

    public static void info(String tag, String msg) {
        if (enabled) {
            Log.i("SauAar", tag + ": " + msg);
        }
    }

    /**
     * Ignores the flag, so warnings are always written.
     */
    public static void warn(String tag, String msg) {
        Log.w("SauAar", tag + ": " + msg);
    }
}
