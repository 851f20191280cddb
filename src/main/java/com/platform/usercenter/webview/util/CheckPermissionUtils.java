/*
 * Reports whether the app currently holds a runtime permission, with a shortcut for fine location;
 * each call asks the platform afresh and keeps no state.
 */
package com.platform.usercenter.webview.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;

public class CheckPermissionUtils {

    public static boolean checkLocationPermission(Context context) {
        // Only fine location is checked, so an app granted only coarse location gets false.
        return checkPermission(context, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    public static boolean checkPermission(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }
}
