/*
 * Checks whether the app has been granted a given runtime permission through ContextCompat, and
 * treats a null context as not granted. The method is static and synchronized on the class, so
 * concurrent checks run one at a time.
 */
package com.platform.usercenter.support.location;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

/**
 * @Explain 定位权限检测管理类
 */
public class LocationPermissionManager {


    /**
     * 检测是否有权限
     *
     * @param context    Context
     * @param permission 权限
     * @return true:有权限 false:没有权限
     */
    public static synchronized boolean hasPermission(Context context, String permission) {
        if (context != null) {
            int checkSelfPermission = ContextCompat.checkSelfPermission(context, permission);
            return checkSelfPermission == PackageManager.PERMISSION_GRANTED;
        }
        // Without a context nothing can be checked, so the permission is reported as missing.
        return false;
    }
}
