// Stand-in for the account SDK (sign-in service, not rebuilt): keeps the application context.
package com.platform.usercenter.common.util;

import android.content.Context;

public final class AcAppHelper {
    private static Context context;

    private AcAppHelper() {
    }

    public static void init(Context context) {
        AcAppHelper.context = context.getApplicationContext();
    }

    public static Context getContext() {
        return context;
    }
}
