/*
 * Each method builds a small JSON payload and calls a function under MODULE on the page, without
 * reading any value back. For example, navShare("success", view) runs MODULE +
 * navShare({"status":"success"}). A null WebView reaches javaCallJs, which then does nothing.
 */
package com.oppo.store.web.jsbridge.javacalljs

import android.webkit.WebView
import org.json.JSONObject

/**
 * 原生主动通知 H5 的各类事件（日历、分享、Tab 点击、标题栏样式、关闭弹窗、版本号）。
 */
object JavaCallJsUtil {

    private const val MODULE = "OPPO_MODULE_FN['app']."

    private fun call(webView: WebView?, function: String, data: JSONObject) {
        JavaCallJs.javaCallJs(webView, MODULE + function, data, null)
    }

    /** 日历操作结果：code 200 成功，102 失败，300 关闭 */
    @JvmStatic
    fun getCalendarJs(code: String, msg: String?, webView: WebView?) {
        // A null msg is sent as an empty string, so the page always receives a string.
        call(webView, "calendarCallback", JSONObject().put("code", code).put("msg", msg ?: ""))
    }

    /** 是否已添加日历提醒 */
    @JvmStatic
    fun setCalendarStatu(isAdded: Boolean, webView: WebView?) {
        call(webView, "calendarStatus", JSONObject().put("status", isAdded))
    }

    @JvmStatic
    fun navShare(status: String, webView: WebView?) {
        call(webView, "navShare", JSONObject().put("status", status))
    }

    @JvmStatic
    fun clickTab(index: String, status: String, webView: WebView?) {
        call(webView, "clickTab", JSONObject().put("index", index).put("status", status))
    }

    /** 标题栏是否变为不透明（渐变标题栏滚动时） */
    @JvmStatic
    fun onNavStyleChange(isOpaque: Boolean, webView: WebView?) {
        call(webView, "onNavStyleChange", JSONObject().put("opaque", isOpaque))
    }

    @JvmStatic
    fun notifyCloseAlert(webView: WebView?) {
        call(webView, "closeAlert", JSONObject().put("status", "success"))
    }

    /** 告诉页面客户端版本 */
    @JvmStatic
    fun setVersionValue(webView: WebView?) {
        // Without a WebView there is no context to read the version from, so nothing is sent.
        val context = webView?.context ?: return
        // Any lookup failure, or a null versionName, sends an empty version string.
        val version = try {
            context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
        } catch (e: Exception) {
            ""
        }
        call(webView, "setVersion", JSONObject().put("version", version))
    }
}
