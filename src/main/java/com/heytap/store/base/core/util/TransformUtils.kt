package com.heytap.store.base.core.util

import android.net.Uri

/**
 * 快应用（hap://）与微信小程序链接的识别。网页里的这类链接可能包在 link 参数中。
 */
object TransformUtils {

    private const val QUICK_APP_SCHEME = "hap://"
    private const val WX_MINI_PROGRAM_SCHEME = "wxminiprogram://"

    /** 去掉外层网页，取出真正要打开的链接（link 参数），没有时原样返回 */
    @JvmStatic
    fun subLink(url: String?): String {
        if (url.isNullOrEmpty()) return ""
        if (url.startsWith(QUICK_APP_SCHEME) || url.startsWith(WX_MINI_PROGRAM_SCHEME)) return url
        return try {
            Uri.parse(url).getQueryParameter("link") ?: url
        } catch (e: Exception) {
            url
        }
    }

    @JvmStatic
    fun isSupportQuickLink(url: String?): Boolean = subLink(url).startsWith(QUICK_APP_SCHEME)

    @JvmStatic
    fun isWXMiniProgram(url: String?): Boolean = subLink(url).startsWith(WX_MINI_PROGRAM_SCHEME)

    /** 快应用链接而本机没有快应用平台 */
    @JvmStatic
    fun isNoSupportQuickProgram(url: String?): Boolean =
        isSupportQuickLink(url) && !QuickAppProxy.getInstance().isInstantPlatformInstalled()
}
