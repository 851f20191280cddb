package com.oplus.usagecalculate.utils;

import android.util.Log;

/**
 * Log output of the usage calculator.
 */
public final class LogUtils {
    private static final String PREFIX = "UsageCalculate.";

    private LogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
