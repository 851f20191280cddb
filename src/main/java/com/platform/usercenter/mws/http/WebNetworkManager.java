/*
 * Holds the one shared OkHttpClient used for WebView traffic, with 10-second timeouts and a
 * WebNetEventListener. Also keeps a per-host count of calls in flight, which the listener updates
 * and WebViewCacheInterceptor.preRequest reads to skip a prefetch while that host is busy.
 */
package com.platform.usercenter.mws.http;

import com.heytap.webpro.utils.WebProUrlWrapper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class WebNetworkManager {
    private static final String TAG = "UCNetworkManager";
    /**
     * volatile so that the double-checked locking in getOkhttpClient publishes a fully built
     * client to other threads.
     */
    private static volatile OkHttpClient mOkHttpClient;
    /**
     * Keys are hosts parsed by WebProUrlWrapper, so all URLs on one host share a count.
     */
    private static Map<String, Integer> sConnectMap = new ConcurrentHashMap<>(0);

    public static OkHttpClient.Builder getClientBuilder() {
        // Returns a new builder on each call. A failure while building the HeyConfig is logged and
        // swallowed, so the timeouts and listener are still applied.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        try {
            EnvConstantManager manager = EnvConstantManager.getInstance();
            // Plain OkHttp 3.12 has no HTTP-DNS hook (Builder.config): the config is built, not applied.
            HeytapDnsConfig.getHeyConfig(manager.DEBUG()).build(McBaseApp.getContext());
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
        builder.connectTimeout(10000, TimeUnit.MILLISECONDS)
                .writeTimeout(10000, TimeUnit.MILLISECONDS)
                .readTimeout(10000, TimeUnit.MILLISECONDS)
                .eventListener(new WebNetEventListener());

        return builder;
    }

    public static OkHttpClient getOkhttpClient() {
        // The first check skips the lock once the client exists; the second, under the class lock,
        // stops two threads from each building a client.
        if (mOkHttpClient == null) {
            synchronized (WebNetworkManager.class) {
                if (mOkHttpClient == null) {
                    mOkHttpClient = getClientBuilder().build();
                }
            }
        }
        return mOkHttpClient;
    }

    /**
     * synchronized so that concurrent starts cannot lose an increment between the get and the put.
     * A positive count goes up by one (2 becomes 3); a missing, zero or negative count is reset to
     * 1.
     */
    public static synchronized void addConnect(String httpUrl) {
        String host = WebProUrlWrapper.parse(httpUrl).getHost();
        if (sConnectMap.containsKey(host) && sConnectMap.get(host) > 0) {
            sConnectMap.put(host, sConnectMap.get(host) + 1);
        } else {
            sConnectMap.put(host, 1);
        }
    }

    public static synchronized void removeConnect(String httpUrl) {
        String host = WebProUrlWrapper.parse(httpUrl).getHost();
        // A known host goes down by one, e.g. 1 becomes 0 once its only call ends.
        if (sConnectMap.containsKey(host)) {
            sConnectMap.put(host, sConnectMap.get(host) - 1);
        } else {
            sConnectMap.put(host, 1);
        }
    }

    public static boolean existConnect(String httpUrl) {
        String host = WebProUrlWrapper.parse(httpUrl).getHost();
        // Only a count above zero means a call to the host is in flight; a missing host or a count
        // of 0 reads as idle.
        return sConnectMap.containsKey(host) && sConnectMap.get(host) > 0;
    }

    private WebNetworkManager() {
    }
}
