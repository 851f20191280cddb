package com.platform.usercenter.mws.http;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.platform.usercenter.mctools.log.McLogUtil;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Protocol;
import okhttp3.e_2;
import okhttp3.p_2;
import okhttp3.y_2;

/**
 * Feeds WebNetworkManager's per-host in-flight counts. Every start adds one, and callEnd or
 * callFailed takes one away, so each finished call balances its start.
 */
public class WebNetEventListener extends p_2 {
    private static final String TAG = "WebNetEventListener";

    @Override
    public void callEnd(@NonNull e_2 call) {
        String httpUrl = getHttpUrl(call);
        McLogUtil.i(TAG, "callEnd " + httpUrl);
        WebNetworkManager.removeConnect(httpUrl);
    }

    @Override
    public void callFailed(@NonNull e_2 call, @NonNull IOException ioe) {
        String httpUrl = getHttpUrl(call);
        McLogUtil.i(TAG, "callFailed " + httpUrl);
        WebNetworkManager.removeConnect(httpUrl);
    }

    @Override
    public void callStart(@NonNull e_2 call) {
        String httpUrl = getHttpUrl(call);
        McLogUtil.i(TAG, "callStart " + httpUrl);
        WebNetworkManager.addConnect(httpUrl);
    }

    /**
     * Any failure while reading the request yields "" rather than an exception, so logging and
     * counting never throw from inside the listener.
     */
    @NonNull
    private String getHttpUrl(@NonNull e_2 call) {
        String httpUrl;
        try {
            y_2 request = call.request();
            httpUrl = request.a.toString();
        } catch (Throwable throwable) {
            httpUrl = "";
        }
        return httpUrl;
    }

    /**
     * The connect and DNS callbacks only log and do not touch the counts.
     */
    @Override
    public void connectEnd(@NonNull e_2 call, @NonNull InetSocketAddress inetSocketAddress, @Nullable Proxy proxy, @Nullable Protocol protocol) {
        McLogUtil.i(TAG, "connectEnd " + getHttpUrl(call));
    }

    @Override
    public void connectStart(@NonNull e_2 call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        McLogUtil.i(TAG, "connectStart " + getHttpUrl(call));
    }

    @Override
    public void dnsEnd(@NonNull e_2 call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        McLogUtil.i(TAG, "dnsEnd " + getHttpUrl(call));
    }

    @Override
    public void dnsStart(@NonNull e_2 call, @NonNull String domainName) {
        McLogUtil.i(TAG, "dnsStart " + getHttpUrl(call));
    }
}
