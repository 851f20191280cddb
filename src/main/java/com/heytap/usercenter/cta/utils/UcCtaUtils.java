/*
 * Fetches the running app's icon and display label from the PackageManager, using the context held
 * by McBaseApp. The two methods are independent and share no state.
 */
package com.heytap.usercenter.cta.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

public class UcCtaUtils {

    private static final String TAG = "CtaUtils";

    /**
     * 获取app图标
     *
     * @return app图标
     */
    public static Drawable getAppIcon() {
        PackageManager packageManager = null;
        ApplicationInfo applicationInfo = null;
        try {
            Context context = McBaseApp.getContext().getApplicationContext();
            packageManager = context.getPackageManager();
            // If this lookup throws NameNotFoundException, the exception is ignored, and
            // applicationInfo is still null when it is passed to getApplicationIcon below.
            applicationInfo = packageManager.getApplicationInfo(McBaseApp.getContext().getPackageName(), 0);
        } catch (final PackageManager.NameNotFoundException ignored) {
        }
        return packageManager.getApplicationIcon(applicationInfo);
    }

    /**
     * 获取app名称
     *
     * @return app名称，失败时为null
     */
    public static String getAppName() {
        try {
            PackageManager packageManager = McBaseApp.getContext().getPackageManager();
            ApplicationInfo applicationInfo = McBaseApp.getContext().getApplicationInfo();
            // Any exception in this block is logged and turns into the null return below.
            String appName = packageManager.getApplicationLabel(applicationInfo).toString();
            return appName;
        } catch (Exception ex) {
            McLogUtil.e(TAG, ex);
        }

        return null;
    }

}
