package com.heytap.cloud.sdk.cloudstorage.common;

import android.content.Context;

/**
 * Entry of the cloud storage SDK for the host app.
 */
public final class OCloudSyncAgent {
    private OCloudSyncAgent() {
    }

    /** Initialises the SDK; the options need a device id or a device id callback. */
    public static void init(Context context, OCloudSdkOptions options) {
        OCloudSyncManager.getInstance().init(context.getApplicationContext(), options);
    }
}
