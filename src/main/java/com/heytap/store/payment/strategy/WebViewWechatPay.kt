package com.heytap.store.payment.strategy

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.SslErrorHandler
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import com.heytap.store.base.core.util.ToastUtil
import com.heytap.store.payment.api.PayParams
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R
import java.util.HashMap
import com.heytap.store.util.ThemeUtil

class WebViewWechatPay : AbstractPayService() {
    private var webView: WebView? = null
    private val outHeaders: MutableMap<String, String> = HashMap()
    override fun toPay(activity: Activity, payParams: PayParams): Boolean {
        super.toPay(activity, payParams)
        // The header map is filled only on the first call, so every later load reuses the same
        // single Referer entry.
        if (outHeaders.isEmpty()) {
            outHeaders["Referer"] = "https://www.store.example"
        }
        // Creation, attaching, settings and the client are set up only while no WebView exists.
        // setWebSetting must run after the assignment because it dereferences webView with !!.
        if (webView == null) {
            webView = WebView(activity).apply {
                if (r2.a_2.a(activity)) ThemeUtil.setForceDarkAllowed(false, this)
            }
            val rootView = activity.findViewById<ViewGroup>(R.id.pay_root_view)
            rootView.addView(webView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            setWebSetting()
            webView?.visibility = View.GONE
            webView?.webViewClient = object : WebViewClient() {
                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    // The pay deep link is never loaded in the page. Starting it throws when no
                    // installed app can handle it, which here becomes a toast, and returning true
                    // stops the WebView from trying the scheme itself.
                    if (url.startsWith("weixin://wap/pay?")) {
                        try {
                            val intent = Intent()
                            intent.action = Intent.ACTION_VIEW
                            intent.data = Uri.parse(url)
                            activity.startActivity(intent)
                        } catch (e: Exception) {
                            ToastUtil.show(ContextGetterUtils.getApp(), "没有安装微信，请选择其他支付方式")
                        }
                        return true
                    }
                    //其他scheme
                    view.loadUrl(url, outHeaders)
                    return true
                }

                // Cancelling makes any certificate error stop the load instead of continuing it.
                override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
                    handler.cancel()
                }
            }
        }
        // Only a payMsg containing tenpay.com is loaded. For anything else no page loads, yet
        // toPay still returns true.
        if (payParams.payMsg.contains("tenpay.com")) {
            webView?.loadUrl(payParams.payMsg, outHeaders)
        }
        return true
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun setWebSetting() {
        webView!!.settings.apply {
            javaScriptEnabled = true //支持js

            blockNetworkImage = false //是否禁止加载网络图片

            pluginState = WebSettings.PluginState.ON //设置启用状态

            loadsImagesAutomatically = true //支持自动加载图片

            setSupportZoom(true) //支持缩放

            builtInZoomControls = true //设置是否支持变焦

            domStorageEnabled = true

            defaultZoom = WebSettings.ZoomDensity.FAR //默认缩放模式

            useWideViewPort = true

            allowFileAccess = false //禁止访问文件

            setAppCacheEnabled(true) //是否可以离线加载

            allowContentAccess = false //是否可访问内容提供者资源 防止跨域漏洞

            setAppCachePath(ContextGetterUtils.getApp().cacheDir.absolutePath) //设置缓存路径

            allowUniversalAccessFromFileURLs = false //启用或禁用从任意来源通过文件方案URL加载的JavaScript是否能够访问来自任何来源的内容

            allowFileAccessFromFileURLs = false //启用或禁用从浏览器中访问文件网址的JavaScript

            savePassword = false //不保存密码

            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW //允许加载http和https请求

            cacheMode = WebSettings.LOAD_NO_CACHE //不使用缓存
            setDefaultTextEncodingName("utf-8")

            textZoom = 100 //网页字体缩放比例 默认为100

            // Force dark is applied only when the activity can still be obtained from
            // activityReference and the check on it returns true.
            activityReference.get()?.let {
                if (r2.a_2.a(it)) forceDark = WebSettings.FORCE_DARK_ON
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {}

    /**
     * Each resume hides the view and queries the outcome through checkPay with the serial from
     * getPayParams, since no callback here carries the payment result back.
     */
    override fun onResume() {
        webView?.visibility = View.GONE
        checkPay(getPayParams().serial)
    }

    override fun onDestroy() {
        webView?.destroy()
    }
}
