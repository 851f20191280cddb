/*
 * Listens for connectivity broadcasts and calls the given callback when the active network is
 * available. Only intents carrying the connectivity action are handled and other actions are
 * ignored; nothing is reported when a network is lost.
 */
package com.oplus.nearx.ohotfix.sdk.net.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import logging.LogUtils;
import network.NetworkChangeCallback;

public class NetStateChangeReceiver extends BroadcastReceiver {
    private static final String TAG = "NetStateChangeReceiver";
    private NetworkChangeCallback listener;

    static {
        // Runs once when the class loads, so the tag is registered before any instance logs.
        LogUtils.setLogTag(TAG, "OHotfix");
    }

    public NetStateChangeReceiver(NetworkChangeCallback networkChangeCallback) {
        this.listener = networkChangeCallback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            LogUtils.info(TAG, "oberver network change status ...");
            ConnectivityManager manager =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = manager.getActiveNetworkInfo();

            // The callback fires only when an active network exists, a listener was supplied and
            // the network reports itself available; with no active network the info is null and
            // the broadcast is dropped.
            if (networkInfo != null && listener != null && networkInfo.isAvailable()) {
                listener.onNetworkAvailable();
            }
        }
    }
}
