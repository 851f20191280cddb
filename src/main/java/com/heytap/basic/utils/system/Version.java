package com.heytap.basic.utils.system;

import android.os.Build;

/**
 * Checks of the Android version the app runs on.
 */
public final class Version {
    private Version() {
    }

    /** True on Android 11 (API 30) or later. */
    public static boolean hasR() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R;
    }
}
