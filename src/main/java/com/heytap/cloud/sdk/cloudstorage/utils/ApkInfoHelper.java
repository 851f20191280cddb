/*
 * Reads the running app's package name and its version code from PackageManager, using the
 * deprecated int versionCode field.
 */
package com.heytap.cloud.sdk.cloudstorage.utils;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The calling app's package and version.
 */
public final class ApkInfoHelper {
    private ApkInfoHelper() {
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();
    }

    @SuppressWarnings("deprecation")
    public static int getVersionCode(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            // A package that can't be found gives version code 0.
            return 0;
        }
    }
}
