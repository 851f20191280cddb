/*
 * Writes debug and error lines to the Android log, with every tag prefixed. For example, the tag
 * "CloudBaseUtils" appears as "CloudSdk.CloudBaseUtils".
 */
package com.heytap.cloud.sdk.base;

import android.util.Log;

/**
 * Log of the cloud base SDK.
 */
public final class CloudLogUtils {
    private static final String PREFIX = "CloudSdk.";

    private CloudLogUtils() {
    }

    public static void d(String tag, String msg) {
        Log.d(PREFIX + tag, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(PREFIX + tag, msg);
    }
}
