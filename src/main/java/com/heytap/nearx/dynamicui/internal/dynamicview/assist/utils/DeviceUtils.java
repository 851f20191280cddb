/*
 * Reads the host app's version name from the package manager, using the application context held
 * by RapidEnv.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    /** The version name of the host app; "" when unknown. */
    public static String getVersionName() {
        Context context = RapidEnv.getApplication();
        if (context == null) {
            return "";
        }
        try {
            // Flags 0 asks for the plain package info; versionName may be null, so it falls back
            // to "" like the failures.
            String name = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            return name == null ? "" : name;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
