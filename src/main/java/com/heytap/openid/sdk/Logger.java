package com.heytap.openid.sdk;

import android.util.Log;

/**
 * Debug log of the OpenID SDK, off until HeytapIDSDK.setLoggable(true).
 */
final class Logger {
    static boolean enabled = false;

    private Logger() {
    }

    static void log(String msg) {
        if (enabled) {
            Log.d("OpenIDHelper", msg);
        }
    }
}
