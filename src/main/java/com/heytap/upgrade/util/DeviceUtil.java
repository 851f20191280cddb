package com.heytap.upgrade.util;

import android.content.Context;

/**
 * Vendor checks for the silent install paths. None of those vendor installers exists here, so
 * every check answers false and installs use the plain system paths.
 */
public final class DeviceUtil {

    private DeviceUtil() {
    }

    public static boolean isBrandO() {
        return false;
    }

    public static boolean isBrandR() {
        return false;
    }

    public static boolean isBrandP(Context context) {
        return false;
    }
}
