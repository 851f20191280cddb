package com.platform.usercenter.mctools.osdk;

import android.os.Build;

/**
 * Whether the device runs at least an API level and extension (minor) level.
 */
public class CompatUtils {

    private CompatUtils() {
    }

    /** True above sdkInt, or at sdkInt when no extension level is asked for. */
    public static boolean check(int sdkInt, int minor) {
        return Build.VERSION.SDK_INT > sdkInt || (Build.VERSION.SDK_INT == sdkInt && minor <= 0);
    }
}
