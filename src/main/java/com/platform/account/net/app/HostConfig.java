/*
 * Looks up a host by region, falling back to the default entry or to a host the caller gives.
 */
package com.platform.account.net.app;

import java.util.Map;

/**
 * The hosts of one server by region ("default" for regions without their own), fetched at
 * preSuccessTime and valid for refreshInterval minutes.
 */
public class HostConfig {
    public static final String KEY_DEFAULT = "default";

    private final Map<String, String> mHostMap;
    private final int mRefreshInterval;
    private final long mPreSuccessTime;

    public HostConfig(Map<String, String> hostMap, int refreshInterval, long preSuccessTime) {
        mHostMap = hostMap;
        mRefreshInterval = refreshInterval;
        mPreSuccessTime = preSuccessTime;
    }

    public String getDefaultHost() {
        return mHostMap.get(KEY_DEFAULT);
    }

    public String getHost(String region) {
        return getHost(region, getDefaultHost());
    }

    public String getHost(String region, String defaultHost) {
        // A null region skips the lookup: with default mapped to a and IN to b, getHost("IN")
        // gives b, while getHost("US") or getHost(null) gives a.
        String host = region == null ? null : mHostMap.get(region);
        // Returns defaultHost even when it is null, so callers must handle a null host.
        return host != null ? host : defaultHost;
    }

    public int getRefreshInterval() {
        return mRefreshInterval;
    }

    public long getPreSuccessTime() {
        return mPreSuccessTime;
    }
}
