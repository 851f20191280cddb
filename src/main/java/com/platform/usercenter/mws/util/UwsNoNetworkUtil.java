/*
 * Opens the system wireless settings screen from any context.
 */
package com.platform.usercenter.mws.util;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

/**
 * What the "set up network" button of a no-network page does.
 */
public final class UwsNoNetworkUtil {
    private UwsNoNetworkUtil() {
    }

    public static void onNetworkingSetClickBtn(Context context) {
        Intent intent = new Intent(Settings.ACTION_WIRELESS_SETTINGS);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // NEW_TASK lets a non-activity context start the screen. The resolve check skips the start
        // when no app handles the action, which would otherwise throw ActivityNotFoundException.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
        }
    }
}
