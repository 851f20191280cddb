/*
 * Builds the log service endpoint URLs from a host, preferring the debug server host in the SDK
 * options. Otherwise it uses a DNS host that is resolved lazily through DnsModel and cached in the
 * one shared instance. Each URL getter returns null when neither host is available, so callers
 * must check for null before sending.
 */
package com.heytap.cloud.sdk.cloudstorage.http;

import android.text.TextUtils;

import com.heytap.cloud.sdk.cloudstorage.common.OCloudSyncManager;

public class HttpUrlProvider {
    private String DNS_HOST;

    /**
     * Holder idiom: the instance is created when the holder class is first initialized, on the
     * first getInstance call.
     */
    private static class SingletonHolder {
        private static HttpUrlProvider instance = new HttpUrlProvider();
    }

    private HttpUrlProvider() {
    }

    public static HttpUrlProvider getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Shares the instance lock with getDnsHost; storing null or an empty string makes the next
     * getDnsHost resolve again through DnsModel.
     */
    public synchronized void setDnsHost(String host) {
        DNS_HOST = host;
    }

    /**
     * Resolves only while the cached host is empty; an empty result is stored but triggers another
     * lookup on the next call.
     */
    public synchronized String getDnsHost() {
        if (TextUtils.isEmpty(DNS_HOST)) {
            DNS_HOST = DnsModel.getDNS(OCloudSyncManager.getInstance().getApplicationContext());
        }

        return DNS_HOST;
    }

    /**
     * A non-empty debug host wins even over a cached DNS host. The path is appended as is, so host
     * H gives H/logservice/v1/get_access_token.
     */
    public String getAccessTokenUrl() {
        String debugServerHost = OCloudSyncManager.getInstance().getOCloudSdkOptions().getDebugServerHost();
        if (TextUtils.isEmpty(debugServerHost)) {
            String dnsHost = getDnsHost();
            if (TextUtils.isEmpty(dnsHost)) {
                return null;
            }
            return dnsHost + "/logservice/v1/get_access_token";
        } else {
            return debugServerHost + "/logservice/v1/get_access_token";
        }
    }

    public String getServerConfigUrl() {
        String debugServerHost = OCloudSyncManager.getInstance().getOCloudSdkOptions().getDebugServerHost();
        if (TextUtils.isEmpty(debugServerHost)) {
            String dnsHost = getDnsHost();
            if (TextUtils.isEmpty(dnsHost)) {
                return null;
            }
            return dnsHost + "/logservice/v1/get_common_conf";
        } else {
            return debugServerHost + "/logservice/v1/get_common_conf";
        }
    }

    public String getDeleteInvalidFileUrl() {
        String debugServerHost = OCloudSyncManager.getInstance().getOCloudSdkOptions().getDebugServerHost();
        if (TextUtils.isEmpty(debugServerHost)) {
            String dnsHost = getDnsHost();
            if (TextUtils.isEmpty(dnsHost)) {
                return null;
            }
            return dnsHost + "/logservice/v1/delete";
        } else {
            return debugServerHost + "/logservice/v1/delete";
        }
    }
}
