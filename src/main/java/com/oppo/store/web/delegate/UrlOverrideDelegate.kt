/*
 * Decides what happens to each URL the browser fragment's WebView is about to open. Depending on
 * the URL, it opens a new browser activity, routes it natively, downloads it, hands it to a
 * payment app or the Alipay SDK interceptor, or reloads it in the WebView with extra headers. The
 * payment flags, orderUrl and payTask are shared between handleShouldOverrideUrlLoading and the
 * asynchronous Alipay callback in handleAlipayNative. The fields with accessors expose that state
 * to other callers. orderUrl is assigned only after the interceptor call has started, and the
 * callback reads it later on the UI thread.
 */
package com.oppo.store.web.delegate

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.webkit.WebView

import com.alipay.sdk.app.PayTask
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.TransformUtils
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.base.core.util.download.DownloadManager
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.tools.ToastUtils
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oppo.store.web.WebBrowserActivity
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.helper.CookieHelper
import com.oppo.store.web.jsbridge.jscalljava2.JsCallJava
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

class UrlOverrideDelegate(
    fragment: WebBrowserFragment,
    binding: FragmentWebBrowserBinding?,
    viewModel: WebViewBrowserViewModel?,
) : Delegate(fragment, binding, viewModel) {

    /**
     * Set to every URL that gets past the quick-link, deep-link and download checks, not only to
     * payment URLs.
     */
    @JvmField var isWeixinPayUrl: String? = null
    fun isWeixinPayUrl() = isWeixinPayUrl
    /**
     * Becomes true once a tenpay.com URL is seen and is only cleared through setWinxinPay. While
     * it stays true, every later whitelisted URL goes through the installed-app check further
     * down.
     */
    @JvmField var isWinxinPay = false
    fun isWinxinPay() = isWinxinPay
    fun setWinxinPay(pay: Boolean) { isWinxinPay = pay }
    /**
     * The order page captured when an alipay.com URL is intercepted; the payment callback reloads
     * it when a payment ends with result code 6001 or 4000.
     */
    var orderUrl: String? = null
    /**
     * Created lazily on the first alipay.com URL and reused for later interceptions.
     */
    var payTask: PayTask? = null
    var isOpenAlipay = false
    /**
     * Recomputed on every call from the fragment's current URL, so it reflects only the latest
     * navigation.
     */
    @JvmField var isLoadCredit = false
    fun isLoadCredit() = isLoadCredit
    fun setLoadCredit(load: Boolean) { isLoadCredit = load }
    var isFirst = true

    fun handleShouldOverrideUrlLoading(
        webView: WebView,
        strUrl: String,
        headers: MutableMap<String, String>
    ): Boolean {
        val cookieStr = strUrl
        // Cookies are set from the raw URL before any branch runs, so even URLs that are blocked
        // or rerouted below still update them.
        CookieHelper.setCookie(cookieStr)
        var url = strUrl
        // Checked first, ahead of the network check, so openWeb=1 links open a new activity even
        // when offline.
        if (isOpenNewWebStack(url)) {
            openUrlWithNewActivity(url)
            return true
        }
        val webViewNavigationMaintainer =
            fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        isLoadCredit = fragment.currentUrl.isNotEmpty()
                && fragment.currentUrl.contains("taskCenter/index")
                && webViewNavigationMaintainer != null

        // The product pattern only resets isFirst here; whether the URL is actually routed is
        // decided further down.
        val isProductUrl = url.isNotEmpty() && PatternUtil.find(url, "/product/index[\\s\\S]*")
        if (isProductUrl) {
            isFirst = true
        }

        if (url.isNotEmpty() && UrlConfig.ENV.isUdeskUrl(url)) {
            val storeUserService =
                HTAliasRouter.getInstance()
                    .getService(IStoreUserService::class.java)
            val tokenOld = storeUserService?.token ?: ""
            val deviceName: String = DeviceInfoUtil.getPhoneModel()
            val versionName: String = Build.DISPLAY
            url = "$url&token=$tokenOld&product_name=$deviceName&soft_version=$versionName"
        }

        // When offline, true is returned without loading anything, so the WebView stays on its
        // current page.
        if (!ConnectivityManagerProxy.checkNetworkState(activity)) {
            return true
        }
        if (TransformUtils.isSupportQuickLink(url) || TransformUtils.isWXMiniProgram(url)) {
            HTAliasRouter.getInstance().navigation(
                TransformUtils.subLink(url),
                activity, null
            )
            return true
        }

        if (!TextUtils.isEmpty(url) && url.contains("exportPdf")) {
            DownloadManager.getInstance().download(activity, url, null)
            return true
        }

        isWeixinPayUrl = url
        if (!TextUtils.isEmpty(url) && !url.contains("alipay.com")) {
            // alipay.com pages are kept out of the navigation history, so going back skips the
            // payment pages.
            webViewNavigationMaintainer?.pushHistoryUrl(url)
        }
        // The branches below are checked in order and the first match wins. Only the weixin scheme
        // and an intercepted alipay URL return early; the others only adjust headers or the URL
        // and then fall through to the whitelist check.
        if (HttpUtils.isHttpUrl(url)) {
            fragment.delegateManager?.webViewSettingDelegate?.mJsInterfaceObject?.setCurrentUrl(url)
            if (HostDomainCenter.allowWebViewActivity(url)
                && !HttpUtils.isPrivacyUrl(url)
            ) {
                HttpUtils.setDefaultCookieAsync(url, activity)


                val storeUserService2 =
                    HTAliasRouter.getInstance()
                        .getService(IStoreUserService::class.java)

                // Login state is queried without forcing a login (false), and the result is not
                // used here.
                storeUserService2?.isLogin(
                    false,
                    object : LoginCallBack {
                        override fun loginSuccess(account: AccountInfo) {
                        }

                        override fun loginFailed() {
                        }

                    })

            }
            if (url.contains("tenpay.com")) {
                if (url.contains("recharge")) {
                    headers["Referer"] = "https://www.recharge.shop.example"
                } else {
                    headers["Referer"] = "https://www.shop.example"
                }
                isWinxinPay = true
            } else if (url.contains("weixin://wap/pay?")) {
                // Any failure to start the external activity is ignored. Either way true is
                // returned, so the WebView never tries to load the scheme itself.
                try {
                    val intent = Intent()
                    intent.action = Intent.ACTION_VIEW
                    val uri = Uri.parse(url)
                    intent.data = uri
                    fragment.startActivity(intent)
                } catch (ignored: Exception) {

                }
                return true
            } else if (url.contains("alipay.com")) {
                val isAlipay = handleAlipayNative(webView, url) // 打开支付宝支付页面
                if (url.isNotEmpty()) {
                    // orderUrl is assigned after handleAlipayNative has started the interceptor;
                    // the callback can only use it because it runs later on the UI thread.
                    orderUrl = viewModel?.getUrl(url)
                }
                if (isAlipay) {
                    return true
                }
            } else if (url.equals("https://scc.apps.vendor.example/entrance/view?id=1", true)) {
                // For this URL the common parameters go into the query string instead of the
                // headers.
                url = GlobalParams.addCommonParamsToUrlForH5(url)
            } else if (url.contains("https://ibsbjstar.ccb.com.cn/")) {
                headers["Referer"] = "https://msec.shop.example"
            } else {
                headers.putAll(GlobalParams.addCommonParamsToHeaderForH5())
            }
        }
        // Whitelisted URLs stay in this WebView. Anything else, or a fragment that needs a new
        // browser, is handed to the router in the else branch.
        if (!fragment.isNeedOpenByNewBrowser
            && HostDomainCenter.verifyOtherWebBrowserHttpWhiteList(
                url
            )
        ) {
            //通过正则判断是否是商品详情，是则通过路由打开商品详情，不是则走原来的h5逻辑
            if (PatternUtil.find(url, "/product/index[\\s\\S]*")) {
                // The product_detail_switch flag chooses between the native product page and
                // loading the page in the WebView; both paths consume the navigation.
                if (AppConfig.getInstance().product_detail_switch) {
                    HTAliasRouter.getInstance().navigation(url, activity, null)
                } else {
                    webView.loadUrl(url, headers)
                }
                return true
            }


            //判断微信支付是否支持
            if (isWinxinPay) {
                // Loads the page only if the package com.tencent.mm is installed; otherwise a
                // toast is shown. True is returned in both cases.
                if (DeviceInfoUtil.hasInstalledApk(activity, "com.tencent.mm")) {
                    webView.loadUrl(url, headers)
                } else {
                    ToastUtils.show("未安装微信，请安装后重试", 0)
                }
                return true
            }
            val hitTestResult = webView.hitTestResult
            // Without a hit-test result or with an empty url, false is returned and the WebView
            // loads the url itself, so the headers added above are not sent. Otherwise the url is
            // reloaded with them.
            if (hitTestResult == null || url.isEmpty()) {
                return false
            }
            webView.loadUrl(url, headers)
        } else {
            // Only this exact URL closes the hosting activity; every other URL goes to the router.
            when (url) {
                "appstore://www.sdk.example/finishTopWebview" -> {
                    activity?.let {
                        if (!it.isFinishing) {
                            it.finish()
                        }
                    }
                    return true
                }
                else -> {
                    HTAliasRouter.getInstance().navigation(
                        url,
                        activity, null
                    )
                    if (!TextUtils.isEmpty(url) && url.contains("alipays://platformapi/startapp")) {
                        if (isOpenAlipay) {
                            isOpenAlipay = false
                            activity?.finish()
                        }
                    }
                }
            }
        }
        // Every path that reaches here has already loaded, routed or dropped the URL, so the
        // WebView must not load it again.
        return true
    }


    /**
     * alipay m站支付回调处理
     */
    private fun handleAlipayNative(webView: WebView, url: String): Boolean {
        if (payTask == null) {
            payTask = PayTask(activity)
        }
        // Returns whether the SDK took over the URL. The lambda runs later, possibly off the main
        // thread, which is why its body is posted to the UI thread.
        return payTask!!.payInterceptorWithUrl(
            url, true
        ) { result ->
            MainLooper.runOnUiThread {
                // The result is dropped if the fragment has been detached by the time the payment
                // finishes, so the WebView is not touched.
                if (!fragment.isAdded) {
                    return@runOnUiThread
                }

                val alipayReturnUrl = result.returnUrl
                val resultCode = result.resultCode
                if (resultCode != null && resultCode.isNotEmpty()) {
                    val closeOrderUrl = orderUrl
                    // For these two codes the page is told the payment failed and the stored order
                    // page is reloaded. orderUrl is then cleared so a later result can't reload it
                    // again. Any other non-empty code reports success.
                    if ("6001" == resultCode || "4000" == resultCode) {
                        JsCallJava.newInstance().notifyAlipay(webView, false)
                        if (closeOrderUrl.isNullOrEmpty()) {
                            return@runOnUiThread
                        }
                        if (closeOrderUrl != null && closeOrderUrl.isNotEmpty()
                            && (!closeOrderUrl.contains("alipay.com"))
                        ) {
                            fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.pushHistoryUrl(
                                orderUrl!!
                            )
                        }
                        webView.loadUrl(closeOrderUrl)
                        orderUrl = null
                    } else {
                        // 返回支付结果
                        JsCallJava.newInstance().notifyAlipay(webView, true)
                    }
                }

                // This check runs whatever the result code was, so a non-alipay return URL can
                // load right after the order page.
                if (alipayReturnUrl != null && alipayReturnUrl.isNotEmpty() && !alipayReturnUrl.contains(
                        "alipay.com"
                    )
                ) {
                    fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.pushHistoryUrl(
                        alipayReturnUrl
                    )
                    webView.loadUrl(alipayReturnUrl)
                }
            }
        }
    }

    private fun isOpenNewWebStack(url: String): Boolean {
        try {
            val uri = Uri.parse(url)
            var openWeb = uri.getQueryParameter("openWeb")
            if (openWeb == null && url.contains("#")) {
                openWeb = Uri.parse(url.replace("#", "")).getQueryParameter("openWeb")
            }
            return openWeb != null && openWeb == "1"
        } catch (ignore: Exception) {
            // A URL that cannot be parsed is treated as not needing a new stack.
            return false
        }
    }

    private fun openUrlWithNewActivity(url: String) {
        val intent =
            Intent(activity, WebBrowserActivity::class.java)
        intent.action = "oppo.intent.action_DATA_FROM_CLICK"
        intent.data = Uri.parse(url)
        // NEW_TASK lets the browser activity start even when no activity context is available.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        intent.putExtra("action_text_type", fragment.mActionBarType)
        val bundle = Bundle()
        // The URL is passed both as the intent data and as the original_link extra.
        bundle.putString("original_link", url)
        intent.putExtras(bundle)
        activity?.startActivity(intent)
    }
}
