package com.heytap.upgrade.util;

import android.util.Log;

/**
 * Logging of the upgrade SDK: key messages always, debug messages only in debug mode.
 */
public final class LogUtil {
    private static final String TAG = "upgrade";
    private static volatile boolean sDebug;

    private LogUtil() {
    }

    public static void setDebug(boolean debug) {
        sDebug = debug;
    }

    public static void keyMsg(String tag, String msg) {
        Log.i(TAG, tag + ": " + msg);
    }

    public static void debugMsg(String msg) {
        if (sDebug) {
            Log.d(TAG, msg);
        }
    }
}
