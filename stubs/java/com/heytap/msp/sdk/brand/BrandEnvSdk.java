// Stand-in for the MSP brand-environment SDK (com.heytap.msp.sdk.brand), a device service that no
// registry serves. It keeps the application context and checks nothing on this host.
package com.heytap.msp.sdk.brand;

import android.content.Context;

public final class BrandEnvSdk {
    private static Context sContext;

    private BrandEnvSdk() {
    }

    public static void init(Context context) {
        sContext = context == null ? null : context.getApplicationContext();
    }

    /** No brand environment to switch to here: the check does nothing. */
    public static void checkBrandEnv(Context context) {
        if (sContext == null) {
            init(context);
        }
    }
}
