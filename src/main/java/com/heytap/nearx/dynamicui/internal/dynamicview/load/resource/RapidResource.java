package com.heytap.nearx.dynamicui.internal.dynamicview.load.resource;

import android.content.Context;

import com.heytap.nearx.dynamicui.internal.dynamicview.load.config.RapidEnv;

/**
 * Looks up the host app's resources by type and name, as descriptions name them ("res@name").
 */
public final class RapidResource {
    private RapidResource() {
    }

    /** The resource id, or 0 when the app has no such resource. */
    public static int getResourceID(String type, String name) {
        Context context = RapidEnv.getApplication();
        if (context == null || name == null) {
            return 0;
        }
        return context.getResources().getIdentifier(name.trim(), type, context.getPackageName());
    }
}
