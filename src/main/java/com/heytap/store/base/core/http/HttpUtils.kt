/*
 * URL checks and WebView cookie writing for H5 pages. setCookieWithToken writes the token,
 * channel, appId and, when present, the statistics distinct id as cookies for the URL's host, then
 * flushes. setDefaultCookieAsync runs that same work on a new single-thread executor.
 * updateCookieDistinctId rewrites only the distinct-id cookie. Links that are not http or https
 * get no cookies, because domainOf returns null for them.
 */
package com.heytap.store.base.core.http

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.webkit.CookieManager
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.IStoreUserService
import java.util.concurrent.Executors

/**
 * H5 页面用的链接判断与 Cookie 写入（token、统计 id 写进页面域名的 Cookie）。
 */
object HttpUtils {

    /** 不写入任何 Cookie 的隐私协议页 */
    private const val PRIVACY_PATH = "privacy"
    /** 建行支付完成后返回商城的页面 */
    private const val CCB_BACK_HOST = "ibsbjstar.ccb.com.cn"

    fun isHttpUrl(url: String?): Boolean {
        if (url.isNullOrEmpty()) return false
        val lower = url.trim().lowercase()
        return lower.startsWith("http://") || lower.startsWith("https://")
    }

    /**
     * Substring match anywhere in the URL, including host and query.
     */
    fun isPrivacyUrl(url: String?): Boolean = url != null && url.lowercase().contains(PRIVACY_PATH)

    fun isCCBBackUrl(url: String?): Boolean = url != null && url.contains(CCB_BACK_HOST)

    /** 在后台线程写入默认 Cookie（渠道、统计 id、token） */
    fun setDefaultCookieAsync(url: String?, context: Context?) {
        Executors.newSingleThreadExecutor().execute { setCookieWithToken(url, context) }
    }

    /** Synchronized, as setDefaultCookieAsync runs it on another thread while callers also run it directly. */
    @Synchronized
    fun setCookieWithToken(url: String?, context: Context?) {
        val domain = domainOf(url) ?: return
        val manager = CookieManager.getInstance()
        // setAcceptCookie(true) lets WebView accept cookies, so the values written below are kept.
        manager.setAcceptCookie(true)
        // When the user service is missing or returns null, the cookie is written as "TOKENSID="
        // with an empty value.
        manager.setCookie(domain, "TOKENSID=" + token())
        manager.setCookie(domain, "channel=" + GlobalParams.CHANNEL)
        manager.setCookie(domain, "appId=" + GlobalParams.APP_ID)
        val distinctId = StatisticsUtil.getDistinctId()
        if (!TextUtils.isEmpty(distinctId)) {
            manager.setCookie(domain, "sa_distinct_id=$distinctId")
        }
        // flush writes the cookies to persistent storage instead of waiting for the periodic sync.
        manager.flush()
    }

    @Synchronized
    fun updateCookieDistinctId(context: Context?, url: String?, distinctId: String?) {
        val domain = domainOf(url)
        // A null distinct id leaves the existing cookie untouched.
        if (domain == null || distinctId == null) return
        val manager = CookieManager.getInstance()
        manager.setCookie(domain, "sa_distinct_id=$distinctId")
        manager.flush()
    }

    private fun token(): String =
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)?.getToken() ?: ""

    private fun domainOf(url: String?): String? = if (isHttpUrl(url)) Uri.parse(url).host else null
}
