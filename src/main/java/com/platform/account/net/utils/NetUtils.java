package com.platform.account.net.utils;

import android.content.Context;

/**
 * Keeps the application context for the account network stack's network checks.
 */
public final class NetUtils {
    private static Context sContext;

    private NetUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
