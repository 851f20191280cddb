/*
 * Decides, for a link or hostname, whether it is in the store's allowed domains, whether it must
 * open in an outside browser, and which hosts the API certificate check accepts. Each domain check
 * first takes a host out of the string with hostOf and compares it through matchesDomain, which
 * accepts the domain itself or any of its subdomains. The allowed lists are rebuilt on every call
 * from the built-in defaults plus comma-separated switches read from AppConfig. A changed switch
 * therefore takes effect on the next check, with no cache to reset.
 */
package com.heytap.store.base.core.util.app;

import android.net.Uri;
import android.text.TextUtils;

import com.heytap.store.base.core.state.UrlConfig;
import com.heytap.store.protobuf.SwitchDetails;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * 域名白名单：哪些链接可在商城 WebView 内打开、哪些要交给外部浏览器，以及接口证书校验允许的域名。
 * 白名单由内置域名与配置接口下发的开关（host 列表，逗号分隔）合成。
 */
public class HostDomainCenter {

    /** 配置开关：H5 域名白名单、接口域名白名单 */
    private static final String SWITCH_H5_HOSTS = "oppostore_host";
    private static final String SWITCH_API_HOSTS = "oppostore_api_host";

    /** 内置的商城 H5 域名（含子域名） */
    private static final List<String> DEFAULT_H5_DOMAINS = Arrays.asList("shop.example", "store.example");
    /** 这些后缀的链接（文件下载等）交给外部浏览器 */
    private static final List<String> OTHER_BROWSER_SUFFIXES = Arrays.asList(".apk", ".pdf", ".doc", ".docx", ".xls", ".xlsx", ".zip");
    /** 分期借贷合作方页面，只在外部浏览器打开 */
    private static final String FENZIDAI_HOST_KEYWORD = "fenzidai";

    /** 商城 H5 域名内的 http(s) 链接可以在商城 WebView 中打开 */
    public static boolean allowWebViewActivity(String url) {
        return isHttp(url) && matchesDomain(hostOf(url), h5Domains());
    }

    /** 与 allowWebViewActivity 相同：链接属于商城 H5 域名 */
    public static boolean verifyH5Url(String url) {
        return allowWebViewActivity(url);
    }

    /** http(s) 链接用应用内浏览器；其余（intent 等）按 scheme 处理 */
    public static boolean verifyOtherWebBrowserHttpWhiteList(String url) {
        return isHttp(url);
    }

    /** 下载类链接交给外部浏览器 */
    public static boolean verifyOtherWebBrowserSuffixWhiteList(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String path = Uri.parse(url).getPath();
        if (path == null) return false;
        String lower = path.toLowerCase(Locale.ROOT);
        for (String suffix : OTHER_BROWSER_SUFFIXES) {
            if (lower.endsWith(suffix)) return true;
        }
        return false;
    }

    public static boolean verifyFenzidaiUrl(String url) {
        String host = hostOf(url);
        // This is a plain substring test on the host and is case-sensitive as written; a blank or
        // unparsable url gives no host and returns false.
        return host != null && host.contains(FENZIDAI_HOST_KEYWORD);
    }

    /** 证书校验：只接受商城接口域名 */
    public static boolean verifyServerApiHostWhiteList(String hostname) {
        // The accepted set is the API switch entries, the host of the configured server API
        // address and the built-in H5 domains.
        List<String> domains = new ArrayList<>(configuredHosts(SWITCH_API_HOSTS));
        String apiHost = hostOf(UrlConfig.ENV.getServerApiHost());
        if (apiHost != null) domains.add(apiHost);
        domains.addAll(DEFAULT_H5_DOMAINS);
        return matchesDomain(hostname, domains);
    }

    private static List<String> h5Domains() {
        // The defaults are copied first because Arrays.asList gives a fixed-size list, and adding
        // to it directly would throw.
        List<String> domains = new ArrayList<>(DEFAULT_H5_DOMAINS);
        domains.addAll(configuredHosts(SWITCH_H5_HOSTS));
        return domains;
    }

    private static List<String> configuredHosts(String code) {
        List<String> hosts = new ArrayList<>();
        SwitchDetails details = AppConfig.getInstance().getSwitch(code);
        if (details == null || TextUtils.isEmpty(details.value)) return hosts;
        // Entries are split on commas, and blank ones, such as the gap in "a.example,,b.example",
        // are skipped. Each kept name is lowercased so it can equal the lowercased host in
        // matchesDomain.
        for (String host : details.value.split(",")) {
            // An entry may be given as a link; its host counts.
            String name = host.contains("://") ? hostOf(host) : host.trim();
            if (!TextUtils.isEmpty(name)) hosts.add(name.toLowerCase(Locale.ROOT));
        }
        return hosts;
    }

    private static boolean matchesDomain(String host, List<String> domains) {
        if (TextUtils.isEmpty(host)) return false;
        String lower = host.toLowerCase(Locale.ROOT);
        for (String domain : domains) {
            // The dot prefix keeps suffix matching on label boundaries: "m.shop.example" matches
            // "shop.example", while "myshop.example" does not.
            if (lower.equals(domain) || lower.endsWith("." + domain)) return true;
        }
        return false;
    }

    private static boolean isHttp(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String lower = url.trim().toLowerCase(Locale.ROOT);
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    private static String hostOf(String url) {
        if (TextUtils.isEmpty(url)) return null;
        try {
            // A blank url or a parse failure gives null. matchesDomain then returns false, and
            // configuredHosts drops that entry.
            return Uri.parse(url.trim()).getHost();
        } catch (Exception e) {
            return null;
        }
    }
}
