/*
 * Looks up this app's icon and display label through PackageManager, using the package of the
 * McBaseApp context.
 */
package com.platform.usercenter.vip.utils;

import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

public class McAppUtils {
    private static final String TAG = "CtaUtils";

    public static Drawable getAppIcon() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            packageManager = McBaseApp.getContext().getApplicationContext()
                    .getPackageManager();
            // Flags 0 request no extra data; the base ApplicationInfo is enough for the icon.
            applicationInfo = packageManager.getApplicationInfo(McBaseApp.getContext().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException e) {
            applicationInfo = null;
        }
        return packageManager.getApplicationIcon(applicationInfo);
    }

    public static String getAppName() {
        try {
            PackageManager packageManager = McBaseApp.getContext().getPackageManager();
            // Any exception here is logged, and the method returns null instead of a label.
            return packageManager.getApplicationLabel(McBaseApp.getContext().getApplicationInfo()).toString();
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }

        return null;
    }
}
