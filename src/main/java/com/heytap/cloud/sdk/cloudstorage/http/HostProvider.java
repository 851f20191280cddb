package com.heytap.cloud.sdk.cloudstorage.http;

/**
 * The host of the cloud storage DNS service, which resolves the log service hosts. It is the
 * server that the setting "backend.server.url" names (without a trailing slash, as the paths
 * joined to it start with one), or empty when none is set.
 */
public final class HostProvider {
    private HostProvider() {
    }

    public static String getDnsHost() {
        String url = System.getProperty("backend.server.url", "");
        return url.endsWith("/") ? url.substring(0, url.length() - 1) : url;
    }
}
