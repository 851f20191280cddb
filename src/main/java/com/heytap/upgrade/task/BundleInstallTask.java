package com.heytap.upgrade.task;

import android.content.Context;

/**
 * Install commit broadcasts are protected by a permission private to the app.
 */
public final class BundleInstallTask {

    private BundleInstallTask() {
    }

    public static String getDefaultInstallCommitPermission(Context context) {
        return context.getPackageName() + ".permission.INSTALL_COMMIT";
    }
}
