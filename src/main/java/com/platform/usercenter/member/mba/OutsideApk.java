package com.platform.usercenter.member.mba;

import android.content.Context;
import android.content.pm.PackageManager;

/**
 * The state of another app on the device.
 */
public class OutsideApk {

    private OutsideApk() {
    }

    /** Whether the app is enabled; null when it is not installed. */
    public static Boolean isPkgEnabled(Context context, String pkg) {
        if (context == null || pkg == null || pkg.isEmpty()) {
            return null;
        }
        PackageManager pm = context.getPackageManager();
        try {
            return pm.getApplicationInfo(pkg, 0).enabled;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
    }
}
