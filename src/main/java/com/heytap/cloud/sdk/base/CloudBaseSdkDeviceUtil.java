package com.heytap.cloud.sdk.base;

import android.content.Context;
import android.text.TextUtils;

/**
 * Whether the cloud service can be used on this device: the cloud app is installed.
 */
public final class CloudBaseSdkDeviceUtil {
    private CloudBaseSdkDeviceUtil() {
    }

    public static boolean isCloudServiceLegal(Context context) {
        return context != null && !TextUtils.isEmpty(CloudBaseUtils.getCloudPackageName(context));
    }
}
