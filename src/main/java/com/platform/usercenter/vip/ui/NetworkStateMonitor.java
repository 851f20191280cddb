/*
 * Watches cellular and Wi‑Fi connectivity for a fragment and posts each change as a Boolean on the
 * EVENT_NETWORK_STATE bus channel. The constructor only joins the fragment's lifecycle and builds
 * the request. Callbacks start once registerNetwork is called and stop when the fragment's
 * lifecycle reaches onDestroy, which unregisters them. A gained network posts a fresh connectivity
 * check; a lost one posts false.
 */
package com.platform.usercenter.vip.ui;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import com.platform.usercenter.liveeventbus.LiveEventBus;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.net.NetInfoHelper;

/**
 * 网络监听
 * 使用要点;
 * 1、网络状态监听最好放在activity、fragment 等页面，以监听任意时刻的生命周期变化。
 */

public class NetworkStateMonitor extends ConnectivityManager.NetworkCallback implements DefaultLifecycleObserver {

    private final ConnectivityManager connectivityManager;
    final public static String EVENT_NETWORK_STATE = "eventNetworkState";
    final NetworkRequest networkRequest;
    private boolean isConnectNet;


    public NetworkStateMonitor(@NonNull Fragment fragment) {
         fragment.getLifecycle().addObserver(this);
         isConnectNet = false;
         // With two transport types, the request matches a network that has either one, so Wi‑Fi
         // or mobile data triggers the callbacks.
         networkRequest = new NetworkRequest.Builder()
                 .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                 .addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build();
         connectivityManager = (ConnectivityManager) McBaseApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
    }


    @Override
    public void onAvailable(Network network) {
        super.onAvailable(network);
        // Posts the result of a new connectivity check rather than a fixed true.
        LiveEventBus.get(EVENT_NETWORK_STATE).post(NetInfoHelper.isConnectNet(McBaseApp.getContext()));
    }


    @Override
    public void onLost(@NonNull Network network) {
        super.onLost(network);
        isConnectNet = false;
        LiveEventBus.get(EVENT_NETWORK_STATE).post(isConnectNet);
    }

    public void registerNetwork() {
        // Registration and unregistration both do nothing when the service lookup returned null.
        if (connectivityManager != null) {
            connectivityManager.registerNetworkCallback(networkRequest, this);
        }
    }

    public void unregisterNetwork() {
        if (connectivityManager != null) {
            connectivityManager.unregisterNetworkCallback(this);
        }
    }

    @Override
    public void onDestroy(@NonNull LifecycleOwner owner) {
        unregisterNetwork();
    }
}
