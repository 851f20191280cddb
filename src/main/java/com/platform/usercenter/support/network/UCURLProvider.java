package com.platform.usercenter.support.network;

import com.platform.usercenter.credits.data.CreditUrlProvider;

/**
 * The server hosts of the app for the current environment and region.
 */
public class UCURLProvider {

    private UCURLProvider() {
    }

    /** The account and member server (HostManager's host). */
    public static String getUCHTTPSURL() {
        return HostManager.getBaseUrl();
    }

    /** The member (vip) server; the same host as the account server. */
    public static String getVipHeytapHost() {
        return HostManager.getBaseUrl();
    }

    public static String getCreditsHost() {
        return CreditUrlProvider.getCreditsHost();
    }
}
