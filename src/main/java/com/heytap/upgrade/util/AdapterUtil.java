package com.heytap.upgrade.util;

import android.content.Context;

import java.io.File;

/**
 * Storage locations across Android versions.
 */
public final class AdapterUtil {

    private AdapterUtil() {
    }

    /**
     * The app's own external files folder, or its internal files folder when there is no external
     * storage.
     */
    public static File getExternalStorageDirectory(Context context) {
        File dir = context.getExternalFilesDir(null);
        return dir != null ? dir : context.getFilesDir();
    }
}
