/*
 * True when the device runs Android 10 (API 29) or later.
 */
package compat;

import android.content.Context;
import android.os.Build;

/**
 * Android version checks.
 */
public class VersionCompat {

    private VersionCompat() {
    }

    public static boolean isQOrLater(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    }
}
