package com.heytap.cloud.sdk.base;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

/**
 * Finds the cloud app: the installed app that handles the cloud main action.
 */
public final class CloudBaseUtils {
    private CloudBaseUtils() {
    }

    /** The package of the cloud app, or null when none is installed. */
    public static String getCloudPackageName(Context context) {
        try {
            ResolveInfo info = context.getPackageManager()
                    .resolveActivity(new Intent(CloudJumpHelper.Action.CLOUD_MAIN), 0);
            return info == null || info.activityInfo == null ? null : info.activityInfo.packageName;
        } catch (Exception e) {
            CloudLogUtils.e("CloudBaseUtils", "getCloudPackageName error: " + e.getMessage());
            return null;
        }
    }
}
