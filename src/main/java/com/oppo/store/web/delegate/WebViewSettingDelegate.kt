/*
 * Creates, configures and tears down the WebView that a browser fragment shows. initWebView takes
 * a view from the SoftReference or builds a new one, detaches it from any old parent, applies
 * setWebSetting, then builds the navigation maintainer, dialog, JS message handler and interface
 * pool before adding the view to the layout and registering two JavaScript interfaces. It then
 * picks dark-mode handling and request headers, installs the WebView and Chrome clients (which get
 * this delegate), and either hides the loading view for a reused view or hands the URL and headers
 * to webViewDelegate. destroy reverses the setup, and the two onFragment methods pass activity and
 * permission results on to the face-verify helper.
 */
package com.oppo.store.web.delegate

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.CommonUtil
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.app.HostDomainCenter
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.ToastUtils
import com.oppo.store.web.WBH5FaceVerifyHelper
import com.oppo.store.web.WebBrowserDialog
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.WebViewNavigationMaintainer
import com.oppo.store.web.browser.R
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.client.StoreJsBridgeWebChromeClient
import com.oppo.store.web.client.StoreWebViewClient
import com.oppo.store.web.helper.CookieHelper
import com.oppo.store.web.jsbridge.jscalljava.HeyTapCommonJSInterface
import com.oppo.store.web.jsbridge.jscalljava.HeyTapJSInterfaceManager
import com.oppo.store.web.jsbridge.jscalljava.JsCallJavaMessageHandler
import com.oppo.store.web.jsbridge.jscalljava1.JavaScriptInterfaceObject
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import com.oppo.store.web.widget.ScrollInterceptWebView
import java.lang.ref.SoftReference
import r2.DarkModeHelper
import com.heytap.store.util.ThemeUtil

/**
 * webview相关设置委托类
 */
class WebViewSettingDelegate(fragment: WebBrowserFragment, binding: FragmentWebBrowserBinding?, viewModel: WebViewBrowserViewModel?) : Delegate(fragment, binding, viewModel) {
    /**
     * Set by initWebView and cleared by destroy, so it is null before setup and after teardown.
     */
    @JvmField var webView: ScrollInterceptWebView? = null
    fun getWebView() = webView
    @JvmField var webViewNavigationMaintainer: WebViewNavigationMaintainer? = null
    fun getWebViewNavigationMaintainer() = webViewNavigationMaintainer
    var mJsCallJavaMessageHandler: JsCallJavaMessageHandler? = null
    var mJsInterfaceObject: JavaScriptInterfaceObject? = null
    /**
     * 囧事件的弹框
     */
    var webBrowserDialog: WebBrowserDialog? = null
    /**
     * 存储需要传入的请求头信息
     */
    @JvmField var outHeaders: MutableMap<String, String> = HashMap()
    /**
     * initWebView replaces this map with a new one on each call, so a map fetched before that call
     * is no longer the one passed to the loader.
     */
    fun getOutHeaders() = outHeaders

    /**
     * Created in initWebView; the two onFragment methods are no-ops until then.
     */
    var faceVerifyHelper: WBH5FaceVerifyHelper? = null

    var storeJsBridgeWebChromeClient: StoreJsBridgeWebChromeClient? = null
    //脚本池
    var heyTapJSInterfaceManager: HeyTapJSInterfaceManager? = null

    /**
     * Detaches the view and releases the navigation maintainer first, whether or not the WebView
     * itself is destroyed afterwards.
     */
    fun destroy() {
        if (webView != null) {
            val parent = webView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
            if (webViewNavigationMaintainer != null) {
                webViewNavigationMaintainer!!.clearCacheHistory()
            }
            if (webViewNavigationMaintainer != null) {
                webViewNavigationMaintainer!!.recyle()
            }
            webBrowserDialog = null
            // A WebView built on a different context from the fragment's is only dropped here, not
            // stopped or destroyed.
            if ((webView != null) && (webView!!.context != fragment.context)) {
                webView = null
                return
            }
            if (webView != null) {
                webView!!.stopLoading()
                webView!!.removeAllViews()
                webView!!.destroy()
                webView = null
            }
        }
    }

    /**
     * Aborts setup at several points: on an exception, when isDynamic is set and the fragment has
     * no context, or when the binding has no root context.
     */
    fun initWebView(wWebView:SoftReference<ScrollInterceptWebView>?, isDynamic:Boolean = false) {
        CookieHelper.setCookie(fragment.mReceivedUrl)
        try {
            // Reuses the held view when the SoftReference still holds one; otherwise builds a new
            // one on the activity.
            webView = wWebView?.get() ?: ScrollInterceptWebView(activity)
            // A view can have only one parent, so without this the addView below would throw for a
            // view still attached elsewhere.
            val parent = webView!!.parent
            if (parent is ViewGroup) {
                parent.removeView(webView)
            }
            // setWebSetting dereferences webView with !!, so it must run after the assignment
            // above.
            setWebSetting() //webView相关基础设置
            webViewNavigationMaintainer = WebViewNavigationMaintainer(webView)
            webBrowserDialog = WebBrowserDialog()
            mJsCallJavaMessageHandler = JsCallJavaMessageHandler()
            mJsCallJavaMessageHandler!!.setFragment(fragment)
            mJsInterfaceObject = JavaScriptInterfaceObject(mJsCallJavaMessageHandler)
            //初始化js脚本池
            heyTapJSInterfaceManager = HeyTapJSInterfaceManager(webView!!)
            webViewNavigationMaintainer?.setIJavaCallJsInterface(fragment)
            webView?.tag = fragment.mReceivedUrl
            StatisticsUtil.showUpWebView(webView)
        } catch (e: Exception) {
            e.printStackTrace()
            ToastUtils.show(ContextGetterUtils.getApp().resources.getString(R.string.page_load_fail), 0)
            WebViewNavigationMaintainer.nativeHandleCloseEvent(fragment.requireActivity() as AppCompatActivity, webView)
            return
        }

        // -1 is MATCH_PARENT. In dynamic mode the height is screen minus status bar minus toolbar
        // dimension, e.g. 2400 − 100 − 150 = 2150 px.
        var errHeight = -1
        if (isDynamic) {
            val rootView = fragment.context ?: return
            val screenHeight = DisplayUtil.getScreenHeight(rootView) - DisplayUtil.getStatusBarHeight(rootView) - (rootView.resources?.getDimension(R.dimen.webbrowser_pre_web_tool_bar_height)?.toInt() ?: 0)
            errHeight = screenHeight
        }
        // Width -1 makes the view fill the layout horizontally.
        binding?.browserLayout?.addView(webView, -1, errHeight)
        webView?.setOnTouchListener(fragment)
        webView?.isScrollbarFadingEnabled = false
        webView?.overScrollMode = View.OVER_SCROLL_NEVER
        webView?.isVerticalFadingEdgeEnabled = false
        webView?.isScrollbarFadingEnabled = false
        // 去掉左右拖动出现灰色矩形框
        webView?.isHorizontalFadingEdgeEnabled = false
        mJsCallJavaMessageHandler?.initHandler(activity)
        mJsInterfaceObject?.setCurrentUrl(fragment.mReceivedUrl)
        mJsInterfaceObject?.let {
            // "JSCallJava" is the name page scripts use to reach this object.
            webView?.addJavascriptInterface(it, "JSCallJava")
        }
        heyTapJSInterfaceManager?.registerJavaScriptInterface()
        // Non-null here because the try block above either assigned it or returned.
        webView?.addJavascriptInterface(HeyTapCommonJSInterface(heyTapJSInterfaceManager!!), "oppo_store_native")
        webView?.isFocusable = true
        // In night mode, force-dark is set from the user agent, and on Android 13+ with dark mode
        // on the background goes transparent; otherwise an app dark theme disables force-dark for
        // this view.
        if (fragment.nightModelEnable) {
            if (webViewNavigationMaintainer != null) {
                webViewNavigationMaintainer!!.setWebviewForceDark(webView?.settings?.userAgentString?:"")
            }
            // Returning here ends initWebView, so headers, clients and the page load are never set
            // up.
            val context: Context? = binding?.root?.context ?: return

            if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) && (DarkModeHelper.isDarkModeEnabled(context!!))) {
                webView?.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            if (CommonUtil.isDarkTheme()) {
                ThemeUtil.setForceDarkAllowed(false, webView)
            }
        }
        // Exactly one header is added, chosen by whether the URL contains the given prefix.
        outHeaders = HashMap()
        if (fragment.mReceivedUrl.contains("https://ibsbjstar.ccb.com.cn/")) {//需要传referer
            outHeaders["Referer"] = "https://msec.store.example"
        } else {
            outHeaders["Accept-Language"] = "zh"
        }
        // Both clients receive this delegate, so they read the fields set above through it.
        webView?.webViewClient = StoreWebViewClient(this, fragment.delegateManager)
        storeJsBridgeWebChromeClient = StoreJsBridgeWebChromeClient(
            this, fragment.selectImageActivityWrapper,
            fragment.delegateManager?.webVideoDelegate, fragment.delegateManager
        )
        faceVerifyHelper = WBH5FaceVerifyHelper(fragment.requireActivity(), storeJsBridgeWebChromeClient)
        storeJsBridgeWebChromeClient?.setWbh5FaceVerifyHelper(faceVerifyHelper)
        webView?.webChromeClient = storeJsBridgeWebChromeClient
        //处理复用逻辑，判断是否从缓存获取，是则跳过显示进度
        var fromCache=false;
        // isWebCache is true exactly when the SoftReference yielded a view, and then nothing is
        // loaded; only the loading view is hidden.
        fragment.delegateManager?.webViewDelegate?.isWebCache = wWebView?.get() != null;
        fragment.delegateManager?.webViewDelegate?.let {
            if(it.isWebCache){
                fromCache = true
            }
        }
        if(fromCache){
            binding?.loadingView?.hideLoadingView()
        }else{
            //如果需要登录则登录后再加载,否则直接加载
            if (fragment.isNeedLogin) {
                //允许的网址才拦截处理
                if (HostDomainCenter.allowWebViewActivity(fragment.mReceivedUrl)) {
                    fragment.delegateManager?.webViewDelegate?.checkLoginBeforeLoadUrl(fragment.mReceivedUrl, outHeaders)
                }
            }else{
                fragment.delegateManager?.webViewDelegate?.checkLoginBeforeLoadUrl(fragment.mReceivedUrl, outHeaders)
            }
        }
        val context: Context? = binding?.root?.context?:return

        if (fragment.nightModelEnable) {
            DarkModeHelper.isDarkModeEnabled(context!!)
        }
    }

    /**
     * Does nothing until initWebView has created faceVerifyHelper.
     */
    fun onFragmentActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        faceVerifyHelper?.onActivityResult(requestCode, resultCode, data)
    }

    fun onFragmentRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        faceVerifyHelper?.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Requires webView to be non-null.
     */
    fun setWebSetting() {
        val settings = webView!!.settings
        //打开js支持
        settings.javaScriptEnabled = true
        settings.setBlockNetworkImage(false)
        settings.setPluginState(WebSettings.PluginState.ON)
        // 自动加载图片
        settings.loadsImagesAutomatically = true
        //禁止缩放
        settings.setSupportZoom(false)
        settings.setBuiltInZoomControls(false)
        // 默认缓存模式
        settings.cacheMode = WebSettings.LOAD_DEFAULT
        // 开启DOM存储
        settings.domStorageEnabled = true
        // 启动HTML地理位置
        settings.setGeolocationEnabled(true)
        // Zoom is already turned off above; this only sets the default density.
        settings.defaultZoom = WebSettings.ZoomDensity.FAR
        // 支持viewport
        settings.useWideViewPort = true
        // 禁用webview的放大缩小控件
        settings.displayZoomControls = false
        // 禁止WebView使用File协议
        settings.allowFileAccess = false
        val cacheDirPath = activity.cacheDir.absolutePath
        //设置user agent
        settings.userAgentString = settings.userAgentString + DeviceInfoUtil.getAppFormatVersion(activity)
        settings.setAllowUniversalAccessFromFileURLs(false)
        settings.setAllowFileAccessFromFileURLs(false)
        // Passes the view to the scroll delegate, if one exists, so it can hook scrolling.
        fragment.delegateManager?.scrollDelegate?.scrollWebView(webView!!)
        // Third-party cookies are a per-view setting, so it is set here for each WebView.
        CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true)
        /**
         * MIXED_CONTENT_ALWAYS_ALLOW 允许从任何来源加载内容，即使起源是不安全的
         * MIXED_CONTENT_COMPATIBILITY_MODE 当涉及到混合式内容时，WebView 会尝试去兼容最新Web浏览器的风格
         * MIXED_CONTENT_NEVER_ALLOW 不允许Https加载Http的内容，即不允许从安全的起源去加载一个不安全的资源
         */
            settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        //设置默认编码
        settings.defaultTextEncodingName = "utf-8"
        // 100 keeps page text at its declared size whatever the system font scale.
        settings.textZoom = 100//禁止文字缩放
        // This is a static call, so the UrlConfig.WEB_DEBUG flag applies to every WebView in the
        // process.
        WebView.setWebContentsDebuggingEnabled(UrlConfig.WEB_DEBUG)
    }

}
