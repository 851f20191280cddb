package com.heytap.store.base.core.http;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.CookieManager;

import com.heytap.store.base.core.util.statistics.StatisticsUtil;
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter;
import com.heytap.store.usercenter.IStoreUserService;

import java.util.concurrent.Executors;

/**
 * H5 页面用的链接判断与 Cookie 写入（token、统计 id 写进页面域名的 Cookie）。
 */
public class HttpUtils {

    /** 不写入任何 Cookie 的隐私协议页 */
    private static final String PRIVACY_PATH = "privacy";
    /** 建行支付完成后返回商城的页面 */
    private static final String CCB_BACK_HOST = "ibsbjstar.ccb.com.cn";

    public static boolean isHttpUrl(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String lower = url.trim().toLowerCase();
        return lower.startsWith("http://") || lower.startsWith("https://");
    }

    public static boolean isPrivacyUrl(String url) {
        return url != null && url.toLowerCase().contains(PRIVACY_PATH);
    }

    public static boolean isCCBBackUrl(String url) {
        return url != null && url.contains(CCB_BACK_HOST);
    }

    /** 在后台线程写入默认 Cookie（渠道、统计 id、token） */
    public static void setDefaultCookieAsync(String url, Context context) {
        Executors.newSingleThreadExecutor().execute(() -> setCookieWithToken(url, context));
    }

    public static void setCookieWithToken(String url, Context context) {
        String domain = domainOf(url);
        if (domain == null) return;
        CookieManager manager = CookieManager.getInstance();
        manager.setAcceptCookie(true);
        manager.setCookie(domain, "TOKENSID=" + token());
        manager.setCookie(domain, "channel=" + GlobalParams.CHANNEL);
        manager.setCookie(domain, "appId=" + GlobalParams.APP_ID);
        String distinctId = StatisticsUtil.getDistinctId();
        if (!TextUtils.isEmpty(distinctId)) {
            manager.setCookie(domain, "sa_distinct_id=" + distinctId);
        }
        manager.flush();
    }

    public static void updateCookieDistinctId(Context context, String url, String distinctId) {
        String domain = domainOf(url);
        if (domain == null || distinctId == null) return;
        CookieManager manager = CookieManager.getInstance();
        manager.setCookie(domain, "sa_distinct_id=" + distinctId);
        manager.flush();
    }

    private static String token() {
        IStoreUserService service = HTAliasRouter.getInstance().getService(IStoreUserService.class);
        String token = service == null ? null : service.getToken();
        return token == null ? "" : token;
    }

    private static String domainOf(String url) {
        if (!isHttpUrl(url)) return null;
        return Uri.parse(url).getHost();
    }
}
