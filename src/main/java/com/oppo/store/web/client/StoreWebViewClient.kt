/*
 * Adapts WebView page-lifecycle callbacks into updates on the hosting browser fragment and its
 * delegates. When a page starts, it resets the toolbar title, menu and tab state, records the
 * current URL and broadcasts it over RxBus. When a page finishes, it installs a default menu
 * unless one was set during loading or the URL matches a product index path. Resource and HTTP
 * errors clear the URL override delegate's first-load flag and fall back to the default menu,
 * while the older error callback shows an error view whose retry listener reloads the fragment's
 * received URL.
 */
package com.oppo.store.web.client

import android.annotation.TargetApi
import android.graphics.Bitmap
import android.net.http.SslError
import android.os.Build
import android.view.View
import android.webkit.SslErrorHandler
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.fragment.app.FragmentActivity
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.base.core.util.thread.MainLooper
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.R
import com.oppo.store.web.delegate.DelegateManager
import com.oppo.store.web.delegate.WebViewSettingDelegate
import com.oppo.store.web.jsbridge.TopRightControlBean

/**
 * web 视图客户端，这里是具体的实现类，需要处理的一些特定的业务
 */
class StoreWebViewClient(private val webViewSettingDelegate: WebViewSettingDelegate, val delegateManager: DelegateManager?) :
    WebViewClient() {
    private val TAG = "javaClass"

    /**
     * fragment is read once at construction, while activity and isAdded are read again from the
     * setting delegate on every access.
     */
    val fragment: WebBrowserFragment = webViewSettingDelegate.fragment

    val activity: FragmentActivity
        get() = webViewSettingDelegate.activity

    val isAdded: Boolean
        get() = webViewSettingDelegate.isAdded

    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        pageFinished(view, url)
    }

    private fun pageFinished(view: WebView?, url: String?) {
        // Skips all work when the fragment is detached or the view is missing, so no toolbar
        // changes reach a UI that is no longer attached.
        if (!fragment.isAdded || view == null) return
        // isSetMenu is cleared at each page start, so a page that set its own menu during loading
        // keeps it. Otherwise the default menu is applied, except for URLs containing
        // /product/index followed by anything.
        if (!(delegateManager?.toolBarDelegate?.isSetMenu == true)) {
            if (!PatternUtil.find(url, "/product/index[\\s\\S]*")) {
                delegateManager?.toolBarDelegate?.setDefaultMenu(view)
            }
        }
    }

    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        pageStarted(view, url ?: "")
    }

    private fun pageStarted(view: WebView?, url: String?) {
        if (!fragment.isAdded || view == null) return
        // isLoadCredit is a one-shot flag: when a task center page starts loading, the web view
        // reloads once and the flag is cleared, so the following start does not reload again.
        if (delegateManager?.urlOverrideDelegate?.isLoadCredit == true) {
            if (url != null && url.contains("taskCenter/index")) {
                webViewSettingDelegate.webView?.reload()
                delegateManager?.urlOverrideDelegate?.isLoadCredit = false
            }
        }
        delegateManager?.toolBarDelegate?.startTitle = "加载中..."
        if (url != null && !url.contains("https://online-service.example")) {
            delegateManager?.toolBarDelegate?.actionBarBinding?.webBrowerBackTitel?.text =
                delegateManager?.toolBarDelegate?.startTitle
        }
        delegateManager?.toolBarDelegate?.clientTitleBean?.title = null
        delegateManager?.toolBarDelegate?.finishTitle = null
        // Records the WebView's own url rather than the url argument passed to the callback.
        updateCurrentUrl(view.url)
        delegateManager?.menuDelegate?.controlTopRight(TopRightControlBean())
        if (webViewSettingDelegate.binding?.loadingView?.visibility == View.VISIBLE && fragment.isAdded) {
            webViewSettingDelegate.binding?.loadingView?.hideLoadingView()
        }

        // Resets per-page toolbar state so the next page's menu and tabs start empty; pageFinished
        // depends on isSetMenu being false from this point.
        delegateManager?.toolBarDelegate?.tabStrings = emptyArray()
        delegateManager?.toolBarDelegate?.isSetMenu = false
        activity.title = ""
    }

    override fun onReceivedError(view: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        receivedError()
    }

    private fun receivedError() {
        if (!fragment.isAdded) return
        // With a network, the H5 error view is shown and the progress bar is made visible; without
        // one, a network error view is shown. Both views get the same retry listener.
        if (ConnectivityManagerProxy.checkNetworkState(fragment.requireActivity())) {
            webViewSettingDelegate.binding?.loadingView?.showLoadingH5UrlError(R.string.loading_h5_error, reloadWebView())
            webViewSettingDelegate.binding?.progressBarBrowser?.visibility = View.VISIBLE
        } else {
            webViewSettingDelegate.binding?.loadingView?.showLoadingFragmentNetworkError(reloadWebView())
        }
    }

    override fun onReceivedHttpError(view: WebView, request: WebResourceRequest, errorResponse: WebResourceResponse) {
        super.onReceivedHttpError(view, request, errorResponse)
        setErrorState(view)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        if (!isAdded) return
        if (UrlConfig.WEB_DEBUG) {
            handler.proceed()
        } else {
            webViewSettingDelegate.webBrowserDialog?.showSslErrorDialog(activity, handler, view.url)
        }
    }

    /**
     * shouldInterceptRequest is called off the main thread, so hiding the loading view is posted
     * to the UI thread. The request itself is not altered, and the default response is returned.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    override fun shouldInterceptRequest(view: WebView, request: WebResourceRequest): WebResourceResponse? {
        // 资源开始加载后隐藏加载视图
        MainLooper.runOnUiThread {
            if (webViewSettingDelegate.binding?.loadingView?.visibility == View.VISIBLE && isAdded) {
                webViewSettingDelegate.binding?.loadingView?.hideLoadingView()
            }
        }
        return super.shouldInterceptRequest(view, request)
    }

    override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
        super.onReceivedError(view, request, error)
        setErrorState(view)
    }

    /**
     * 设置加载错误后的状态
     *
     * @param view 视图
     */
    private fun setErrorState(view: WebView) {
        // These callbacks fire for subresource failures as well as the main page, so any failed
        // request clears isFirst.
        delegateManager?.urlOverrideDelegate?.isFirst = false
        // Compares with false explicitly, so if delegateManager or its toolbar delegate is null,
        // the menu step is skipped.
        if (delegateManager?.toolBarDelegate?.isSetMenu == false) {
            delegateManager?.toolBarDelegate?.setDefaultMenu(view)
        }
    }

    /**
     * 刷新当前页面
     *
     * @return 刷新的监听事件
     */
    private fun reloadWebView(): View.OnClickListener {
        return View.OnClickListener {
            // Retrying does nothing while offline, and the error view stays in place.
            if (!ConnectivityManagerProxy.checkNetworkState(it.context)) return@OnClickListener
            // Clears the navigation history, then reloads mReceivedUrl through
            // checkLoginBeforeLoadUrl with a null second argument.
            webViewSettingDelegate.webViewNavigationMaintainer?.clearCacheHistory()
            delegateManager?.webViewDelegate?.checkLoginBeforeLoadUrl(fragment.mReceivedUrl, null)
            if (webViewSettingDelegate.binding?.loadingView?.visibility == View.VISIBLE) {
                webViewSettingDelegate.binding?.loadingView?.hideLoadingView()
            }
        }
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        // Returns true only when the override delegate exists and reports that it handled the URL.
        // A null URL is passed on as an empty string, and a missing delegate lets the WebView load
        // the URL normally.
        return delegateManager?.urlOverrideDelegate?.handleShouldOverrideUrlLoading(view,url ?: "",webViewSettingDelegate.outHeaders ) == true
    }

    private fun updateCurrentUrl(url: String?, hasJs: Boolean = false) {
        // A null url is stored as an empty string, while the RxBus event carries the original
        // value along with hasJs, which is false for every call here.
        fragment.currentUrl = url ?: ""
        RxBus.get().post(RxBus.Event("webview_url_changed", android.util.Pair(url, hasJs)))
    }
}
