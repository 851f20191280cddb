/*
 * Rewrites request hosts and schemes as a domain interceptor. getNewHost first refreshes the white
 * list and config map, at most once a day as tracked by a stored timestamp. It then maps the
 * request's "business_type" header to a host from UCURLProvider, keeping the request's own host
 * when the header is absent. createHttpUrlBuilder picks http or https for the rebuilt URL.
 * isWhiteDomain returns false for every URL.
 */
package com.platform.usercenter.net;

import android.text.TextUtils;

import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mcnetwork.interceptor.AbsDomainInterceptor;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.support.network.UCURLProvider;
import com.platform.usercenter.util.McSpHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import okhttp3.HttpUrl;
import okhttp3.Request;

import router.RouterCenter;

public class HostInterceptImpl extends AbsDomainInterceptor {

    private static final String KEY_LAST_TIMESTAMP = "timestamp";// 上次更新配置的时间戳

    /**
     * One day in milliseconds: 24 × 60 × 60 × 1000 = 86,400,000, small enough that the int product
     * does not overflow before it is widened to long.
     */
    private static final long TIME_PER_DAY = 24 * 60 * 60 * 1000;

    private static final String KEY_SCHEME_HTTP = "http";

    private static final String KEY_SCHEME_HTTPS = "https";


    /**
     * Only the first value is used when the header appears more than once; returns null when it is
     * absent.
     */
    private String getBusinessTypeByHeader(Request request) {
        List<String> headerList = request.headers("business_type");
        if (!headerList.isEmpty()) {
            return headerList.get(0);
        }
        return null;
    }

    /**
     * The caller passes only a non-empty type, since a switch on a null String would throw. Any
     * unlisted type keeps the getUCHTTPSURL() value as returned, without dealHostForm.
     */
    private String getNewHostByBusinessType(String businessType) {
        String newHost = UCURLProvider.getUCHTTPSURL();
        switch (businessType) {
            case "account":
                newHost = dealHostForm(UCURLProvider.getUCHTTPSURL());
                break;
            case "vip":
                newHost = dealHostForm(UCURLProvider.getVipHeytapHost());
                break;
            case "credit":
                newHost = dealHostForm(UCURLProvider.getCreditsHost());
                break;
            default:
                break;
        }
        return newHost;
    }

    @Override
    protected boolean shouldUpdateDomainConfig() {
        long currentTimestamp = System.currentTimeMillis();
        long lastTimeStamp = McSpHelper.getStore(McBaseApp.getContext()).getLong(KEY_LAST_TIMESTAMP, -1);
        if (lastTimeStamp == -1) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, currentTimestamp);
            return false;
        } else {
            if (currentTimestamp - lastTimeStamp >= TIME_PER_DAY) {
                McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, currentTimestamp);
                return true;
            }
            return false;
        }
    }

    @Override
    protected boolean isWhiteDomain(HttpUrl url) {
        return false;
    }

    @Override
    protected String getNewHost(Request request) {
        // The refresh runs on the request's own thread before the host is chosen. If the provider
        // cannot be resolved, only the config map is updated.
        if (shouldUpdateDomainConfig()) {
            ICommonExtProvider commonExtProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
            if (commonExtProvider != null) {
                commonExtProvider.refreshWhiteList();
            }
            UcConfigManager.getInstance().updateMapConfig();
        }
        String headerHost = request.url().host();
        if (!TextUtils.isEmpty(getBusinessTypeByHeader(request))) {
            headerHost = getNewHostByBusinessType(getBusinessTypeByHeader(request));
        }
        return headerHost;
    }

    // 从 "scheme://host/" 形式中取出 host 部分
    private String dealHostForm(String oldHost) {
        int startIndex = oldHost.indexOf("://");
        int endIndex = oldHost.lastIndexOf("/");
        if (startIndex != -1 && endIndex != -1) {
            return oldHost.substring(startIndex + 3, endIndex);
        }
        return oldHost;
    }

    @Override
    protected HttpUrl.Builder createHttpUrlBuilder(HttpUrl originalHttpUrl) {
        // http is chosen when ENV() returns 3, or when the registered net config provider reports
        // that HTTPS is off. If the weak reference is missing or cleared, only the ENV() check
        // applies. The encoded path is copied unchanged from the original URL.
        boolean isHttpWhite = false;
        WeakReference<INetConfigProvider> netConfigProviderRef = NetworkModule.Builder.getNetConfigProvider();
        if (netConfigProviderRef != null && netConfigProviderRef.get() != null) {
            INetConfigProvider netConfigProvider = netConfigProviderRef.get();
            isHttpWhite = !netConfigProvider.isHttps();
        }
        boolean httpFlag = (EnvConstantManager.getInstance().ENV() == 3) || isHttpWhite;
        return originalHttpUrl.newBuilder().scheme(httpFlag ? KEY_SCHEME_HTTP : KEY_SCHEME_HTTPS).encodedPath(originalHttpUrl.encodedPath());
    }
}
