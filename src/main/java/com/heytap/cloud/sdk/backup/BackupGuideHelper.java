package com.heytap.cloud.sdk.backup;

import android.content.Context;

import com.heytap.cloud.sdk.base.CloudBaseSdkDeviceUtil;
import com.heytap.cloud.sdk.base.CloudJumpHelper;

/**
 * Guides the user to the cloud service's backup.
 */
public final class BackupGuideHelper {
    private static final String MODULE_BACKUP = "backup";

    private BackupGuideHelper() {
    }

    /** True when the cloud service is present to take the backup. */
    public static boolean isCloudServiceSupportFullBackup(Context context) {
        return CloudBaseSdkDeviceUtil.isCloudServiceLegal(context);
    }

    /**
     * Opens the cloud service at its backup module; the calling app is named in the jump by
     * CloudJumpHelper, so packageName must be the caller's own package.
     */
    public static boolean jumpToCloudBackup(Context context, String packageName, boolean fullBackup) {
        return CloudJumpHelper.jumpMain(context, MODULE_BACKUP);
    }
}
