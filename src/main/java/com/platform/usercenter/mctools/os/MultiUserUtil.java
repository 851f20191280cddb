package com.platform.usercenter.mctools.os;

import android.content.Context;
import android.os.Process;
import android.os.UserManager;

/**
 * The device user the app runs as.
 */
public class MultiUserUtil {
    /** Apps of the primary user run with uids below this. */
    private static final int PER_USER_RANGE = 100000;

    private MultiUserUtil() {
    }

    /** True when the app runs as the device's primary (system) user. */
    public static boolean isPrimaryUser(Context context) {
        UserManager userManager = context == null ? null : (UserManager) context.getSystemService(Context.USER_SERVICE);
        if (userManager != null) {
            return userManager.isSystemUser();
        }
        return Process.myUid() / PER_USER_RANGE == 0;
    }
}
