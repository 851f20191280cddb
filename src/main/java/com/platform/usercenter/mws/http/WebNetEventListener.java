/*
 * OkHttp event listener that logs each stage of a call and keeps WebNetworkManager's per-host
 * in-flight counts. callStart adds one, and callEnd or callFailed removes one, so a started call
 * is released whether it succeeds or fails. WebNetworkManager.getClientBuilder installs it on the
 * shared client.
 */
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
import okhttp3.Call;
import okhttp3.EventListener;
import okhttp3.Request;

public class WebNetEventListener extends EventListener {
    private static final String TAG = "WebNetEventListener";

    @Override
    public void callEnd(@NonNull Call call) {
        String httpUrl = getHttpUrl(call);
        McLogUtil.i(TAG, "callEnd " + httpUrl);
        // Decrements the same host that callStart incremented, because both derive the URL from
        // the same call's request.
        WebNetworkManager.removeConnect(httpUrl);
    }

    @Override
    public void callFailed(@NonNull Call call, @NonNull IOException ioe) {
        String httpUrl = getHttpUrl(call);
        McLogUtil.i(TAG, "callFailed " + httpUrl);
        WebNetworkManager.removeConnect(httpUrl);
    }

    @Override
    public void callStart(@NonNull Call call) {
        String httpUrl = getHttpUrl(call);
        McLogUtil.i(TAG, "callStart " + httpUrl);
        WebNetworkManager.addConnect(httpUrl);
    }

    @NonNull
    private String getHttpUrl(@NonNull Call call) {
        String httpUrl;
        try {
            Request request = call.request();
            httpUrl = request.url().toString();
        } catch (Throwable throwable) {
            httpUrl = "";
        }
        return httpUrl;
    }

    @Override
    public void connectEnd(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @Nullable Proxy proxy, @Nullable Protocol protocol) {
        // Connect and DNS events only log; they leave the in-flight counts unchanged.
        McLogUtil.i(TAG, "connectEnd " + getHttpUrl(call));
    }

    @Override
    public void connectStart(@NonNull Call call, @NonNull InetSocketAddress inetSocketAddress, @NonNull Proxy proxy) {
        McLogUtil.i(TAG, "connectStart " + getHttpUrl(call));
    }

    @Override
    public void dnsEnd(@NonNull Call call, @NonNull String domainName, @NonNull List<InetAddress> inetAddressList) {
        McLogUtil.i(TAG, "dnsEnd " + getHttpUrl(call));
    }

    @Override
    public void dnsStart(@NonNull Call call, @NonNull String domainName) {
        McLogUtil.i(TAG, "dnsStart " + getHttpUrl(call));
    }
}
