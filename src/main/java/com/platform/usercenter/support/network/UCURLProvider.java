package com.platform.usercenter.support.network;

import com.platform.usercenter.credits.data.CreditUrlProvider;

/**
 * The server hosts of the app for the current environment and region.
 */
public class UCURLProvider {

    private UCURLProvider() {
    }

    /** The account and member server (HostManager's host, backend.server.url when that is set). */
    public static String getUCHTTPSURL() {
        return HostManager.getBaseUrl();
    }

    /** The member (vip) server; the same host as the account server. */
    public static String getVipHeytapHost() {
        return HostManager.getBaseUrl();
    }

    /** The credits server; the system property backend.server.url, when set, replaces it. */
    public static String getCreditsHost() {
        String url = System.getProperty("backend.server.url");
        if (url != null && !url.isEmpty()) {
            return url;
        }
        return CreditUrlProvider.getCreditsHost();
    }
}
