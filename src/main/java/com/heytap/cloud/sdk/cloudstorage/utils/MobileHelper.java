package com.heytap.cloud.sdk.cloudstorage.utils;

import android.os.Build;

/**
 * Facts of the device sent with each request.
 */
public final class MobileHelper {
    private MobileHelper() {
    }

    public static String getSystemModel() {
        return Build.MODEL;
    }
}
