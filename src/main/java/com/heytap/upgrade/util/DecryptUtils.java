package com.heytap.upgrade.util;

/**
 * The install code hides a permission name as number arrays. That name is not decoded here: the
 * result is always empty, so the permission check that uses it reports "not granted" and installs
 * go through the system install page.
 */
public final class DecryptUtils {

    private DecryptUtils() {
    }

    public static String tostring(int[][] encoded) {
        return "";
    }
}
