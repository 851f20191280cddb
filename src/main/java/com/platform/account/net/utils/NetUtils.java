package com.platform.account.net.utils;

import android.content.Context;

/**
 * Network helpers of the account network stack, set up with the application context by
 * NetRequestManager.init.
 */
public final class NetUtils {
    private static Context sContext;

    private NetUtils() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }
}
