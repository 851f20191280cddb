/*
 * Reports whether the active network is connected, using the application context held by
 * OCloudSyncManager. The result is false when there is no ConnectivityManager or no active
 * network. Any exception while reading the service or its state also gives false.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;

/**
 * Whether the device has a connected network.
 */
public final class AndroidNetwork {
    private AndroidNetwork() {
    }

    @SuppressWarnings("deprecation")
    public static boolean isNetWorkReady() {
        try {
            Context context = OCloudSyncManager.getInstance().getApplicationContext();
            ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
            return info != null && info.isConnected();
        } catch (Exception e) {
            return false;
        }
    }
}
