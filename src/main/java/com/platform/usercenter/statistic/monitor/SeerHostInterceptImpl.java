/*
 * Interceptor hooks that reroute statistics requests whose path carries an "@" marker, shaped like
 * business@host/path. getNewHost picks a replacement host from the cloud urlRoute config keyed by
 * business type and account country, refreshing that config at most once per day.
 * createHttpUrlBuilder chooses http or https and cuts the path down to the part after the "@"
 * segment. Paths on the whitelist get no host change.
 */
package com.platform.usercenter.statistic.monitor;

import android.text.TextUtils;

import com.heytap.usercenter.accountsdk.AccountAgent;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mcnetwork.interceptor.AbsDomainInterceptor;
import com.platform.usercenter.mcnetwork.provider.INetConfigProvider;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.util.CommonAccountHelper;
import com.platform.usercenter.util.McSpHelper;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Request;

/**
 * @Description 打点数据入库拦截
 */
public class SeerHostInterceptImpl extends AbsDomainInterceptor {

    private static final String TAG = "SeerHostInterceptImpl";
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms.
     */
    private static final long TIME_PER_DAY = 24 * 60 * 60 * 1000;//一天的时间
    /**
     * Preference key under which the last config refresh time is stored; shouldUpdateDomainConfig
     * reads and writes it.
     */
    private static final String KEY_LAST_TIMESTAMP = "timestamp";

    /**
     * Header name checked first for the business type; its first value wins over the one taken
     * from the path.
     */
    private String HEADER_BUSINESS_SCENE = "business_type";

    private static final String KEY_SCHEME_HTTPS = "https";
    private static final String KEY_SCHEME_HTTP = "http";

    // 国内和海外区别使用 1. 如果有国家配置  2. 取兜底，即“other”
    private String KEY_OTHER_HOST = "OTHER";

    /**
     * Decoded once at class load, so the debug host is fixed for the life of the process.
     */
    private static final String REPORT_DEBUG_HOST = StatisticsConstants.getStatisticReportDebugHostRepair();


    // 系统配置url路径
    private static final String SYSTEM_CONFIG_URL_PATH = "/api/config/system-configurations";

    // 获取header中业务类型,用户自定义上报信息
    private String getBusinessTypeByHeader(Request chain) {
        List<String> businessTypeList = chain.headers(HEADER_BUSINESS_SCENE);
        // With several headers of this name, only the first value is used; with none, null is
        // returned.
        return !businessTypeList.isEmpty() ? businessTypeList.get(0) : null;
    }

    // 根据账号国家获取给定域名
    private String getHostByAccountCountry(Map<String, String> countryHostMap) {
        String userCountry = getUserCountry();
        if (countryHostMap != null) {
            String host;
            String hostByCountry = countryHostMap.get(userCountry);
            if (TextUtils.isEmpty(hostByCountry)) {
                // 没有针对国家配置，则取兜底
                host = countryHostMap.get(KEY_OTHER_HOST);
            } else {
                host = hostByCountry;
            }
            //返回debug域名
            if (EnvConstantManager.getInstance().ENV() != 0) {
                return REPORT_DEBUG_HOST;
            }
            return host;
        }

        return null;
    }

    // 根据业务类型或者自定义header 获取给定域名列表
    private Map<String, String> getMapByBusinessTypeOrHeader(Map<String, Map<String, String>> seerUrlMaps, Request chain) {
        if (seerUrlMaps == null) {
            return null;
        }
        // 查看是否有自定义业务类型，
        Map<String, String> headerHost = !TextUtils.isEmpty(getBusinessTypeByHeader(chain)) ? seerUrlMaps.get(getBusinessTypeByHeader(chain)) : seerUrlMaps.get(getBusinessType(chain.url().encodedPath()));
        return headerHost;
    }

    //获取当前账号国家配置，可能存在误差，使用时兼容
    private String getUserCountry() {
        // The account SDK is initialised on every lookup, and the device region is the fallback
        // when the account reports no country.
        CommonAccountHelper.initAccountSdk(McBaseApp.getContext());
        String country = AccountAgent.reqAccountCountry(McBaseApp.getContext());
        if (TextUtils.isEmpty(country)) {
            country = McDeviceInfoUtil.getCurRegion();
        }
        return country;
    }

    // 从 url中提取业务类型或者host, 格式如 : business@host/xxxx/xxxx ,即从@中去除业务类型
    private String subUrlAfterBusinessTypeSymbol(String url, boolean isBusinessType) {
        if (TextUtils.isEmpty(url) || !url.contains("@")) {
            return url;
        }
        int businessTypeEndIndex = url.lastIndexOf("@") + 1;
        if (businessTypeEndIndex < url.length()) {
            url = url.substring(businessTypeEndIndex);
        } else {
            return "";
        }
        if (!TextUtils.isEmpty(url) && url.contains("/")) {
            if (isBusinessType) {
                url = url.substring(0, url.indexOf("/"));
            } else {
                url = url.substring(url.indexOf("/"));
            }
        } else {
            return "";
        }
        return url;
    }

    // 从 url中提取业务类型, 格式如 : business@host/xxxx/xxxx ,即从@中去除域名 和 方法路径
    private String getBusinessType(String url) {
        return subUrlAfterBusinessTypeSymbol(url, true);
    }

    // 从 url中提取业务路径, 格式如 : business@host/xxxx/xxxx ,即从：business@host 中去除域名
    private String subUrlPath(String url) {
        // Falls back to the whole path when extraction gives "", so a path like "/biz@host" with
        // nothing after the host stays as it was.
        return subUrlAfterBusinessTypeSymbol(url, false) != null && !TextUtils.isEmpty(subUrlAfterBusinessTypeSymbol(url, false)) ? subUrlAfterBusinessTypeSymbol(url, false) : url;
    }


    @Override
    protected HttpUrl.Builder createHttpUrlBuilder(HttpUrl url) {
        // Scheme becomes http when ENV() is 3 or the global config provider reports non-https;
        // otherwise https. With no provider, or one already cleared from its weak reference, only
        // ENV() decides.
        boolean globalTlsFlag = false;
        WeakReference<INetConfigProvider> configProviderWeakReference = NetworkModule.Builder.getNetConfigProvider();

        if (configProviderWeakReference != null && configProviderWeakReference.get() != null) {
            globalTlsFlag = !configProviderWeakReference.get().isHttps();
        }
        // 特定环境或全局配置非https时使用http请求
        boolean tlsFlag = EnvConstantManager.getInstance().ENV() == 3 || globalTlsFlag;
        // Only a whitelisted URL with ENV() == 4 keeps encodedPath() unchanged; everything else is cut down
        // to the path after the "@" part.
        boolean keepBizFlag = isWhiteDomain(url) && EnvConstantManager.getInstance().ENV() == 4;
        return url.newBuilder().scheme(tlsFlag ? KEY_SCHEME_HTTP : KEY_SCHEME_HTTPS)
                .encodedPath(keepBizFlag ? url.encodedPath() : subUrlPath(url.encodedPath()));
    }


    @Override
    protected String getNewHost(Request chain) {
        HttpUrl httpUrl = chain.url();

        // 如果链接中包含业务类型，则进行拦截
        String tempUrl = "";
        // Only paths containing "@" are considered; all others return null so the request keeps
        // its host.
        if (httpUrl != null && httpUrl.encodedPath() != null) {
            tempUrl = httpUrl.encodedPath();
            if (tempUrl != null && tempUrl.contains("@")) {
                // 白名单域名
                if (isWhiteDomain(httpUrl)) {
                    return null;
                }

                // 每24小时自动更新系统配置
                if (shouldUpdateDomainConfig()) {
                    UcConfigManager.getInstance().updateMapConfig();
                }

                //获取服务器域名配置
                Map<String, Map<String, String>> seerUrl = StatisticConfigHelper.seerUrl();
                // 云控如果没有配置返回空
                if (seerUrl == null || seerUrl.isEmpty()) {
                    return null;
                }

                //根据业务类型获取服务器host地址
                Map<String, String> map = getMapByBusinessTypeOrHeader(seerUrl, chain);
                return getHostByAccountCountry(map);
            }
        }
        return null;
    }

    @Override
    protected boolean isWhiteDomain(HttpUrl url) {
        String host = url.encodedPath();
        // Matches the path text anywhere in encodedPath(), not only as a suffix.
        if (host != null && host.lastIndexOf("api/client/v8.37/config/get") != -1) {
            return true;
        }
        return false;
    }

    /**
     * 是否该更新域名配置
     */
    @Override
    protected boolean shouldUpdateDomainConfig() {
        // On the very first call the current time is only recorded and false is returned, so the
        // first refresh comes a full day later. If the clock moves backwards, diff is negative and
        // no refresh happens until a day past the stored time.
        long currentTime = System.currentTimeMillis();
        long lastTimestamp = McSpHelper.getStore(McBaseApp.getContext()).getLong(KEY_LAST_TIMESTAMP, -1);
        if (lastTimestamp == -1) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, currentTime);
            return false;
        }
        long diff = currentTime - lastTimestamp;

        // Storing the new time before returning true means concurrent calls inside the same day
        // mostly return false.
        if (diff >= TIME_PER_DAY) {
            McSpHelper.getStore(McBaseApp.getContext()).putLong(KEY_LAST_TIMESTAMP, currentTime);
            return true;
        }
        return false;
    }

}
