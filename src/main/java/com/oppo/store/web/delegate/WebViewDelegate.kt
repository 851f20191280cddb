/*
 * Loads URLs into the fragment's web view, first checking the network and, when the fragment needs
 * login, the user service's login state; it also routes back and close events.
 * checkLoginBeforeLoadUrl is the entry point: without network it shows an error with a retry
 * listener that clears history and calls it again, with login required it loads only after a
 * successful login check, and otherwise it loads directly. Back and close go to the navigation
 * maintainer held by webViewSettingDelegate and fall back to the static close handler when that
 * maintainer cannot be reached.
 */
package com.oppo.store.web.delegate

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.heytap.store.base.core.connectivity.ConnectivityManagerProxy
import com.heytap.store.base.core.util.RxBus
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.usercenter.AccountInfo
import com.heytap.store.usercenter.IStoreUserService
import com.heytap.store.usercenter.LoginCallBack
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.WebViewNavigationMaintainer
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.helper.CookieHelper
import com.oppo.store.web.util.H5DeepLinkResumeUtil
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

class WebViewDelegate(
    fragment: WebBrowserFragment,
    binding: FragmentWebBrowserBinding?,
    viewModel: WebViewBrowserViewModel?,
) : Delegate(fragment, binding, viewModel) {

    /**
     * Set to true by notifyJsBackEvent before the back is passed on; only setJsBack puts it back
     * to false.
     */
    @JvmField var isJsBack = false
    fun setJsBack(jsBack: Boolean) { isJsBack = jsBack }
    fun isJsBack() = isJsBack
    /**
     * When true, the next loadUrlByWebView only hides the loading view and clears the flag,
     * skipping both the load and the history push.
     */
    var isWebCache = false

    private fun isLogin(url: String?, headers: Map<String, String>?) {
        HTAliasRouter.getInstance().getService(IStoreUserService::class.java)
            ?.isLogin(true, object :
                LoginCallBack {
                override fun loginSuccess(account: AccountInfo) {
                    // The callback can arrive after the fragment has detached, so attachment and
                    // the login requirement are checked again here.
                    if (isAdded()) {
                        if (!url.isNullOrEmpty() && fragment.isNeedLogin) {
                            // The cookie is set for the fragment's received URL, not for url,
                            // before url itself is loaded.
                            CookieHelper.setCookie(fragment.mReceivedUrl)
                            loadUrlByWebView(url, headers)
                        }
                    }
                }

                override fun loginFailed() {
                    // A failed login loads nothing and only posts a "loginFail" event with an
                    // empty payload.
                    RxBus.get().post(RxBus.Event("loginFail", ""))
                }
            })
    }

    /**
     * check login state if needed, then load url by webview
     *
     * @param url
     */
    fun checkLoginBeforeLoadUrl(
        url: String?,
        map: Map<String, String>?,
    ) {
        if (!isAdded()) return
        if (!ConnectivityManagerProxy.hasAvailableNet(activity)) {
            // The error view gets the retry listener from reloadWebView, which calls back into
            // this method.
            binding?.loadingView?.showLoadingFragmentNetworkError(reloadWebView())
            return
        }
        if (fragment.isNeedLogin) {
            isLogin(url, map)
        } else {
            // A null url becomes an empty string here, which loadUrlByWebView treats like any
            // other non-blank URL.
            loadUrlByWebView(url ?: "", map)
        }
    }

    private fun reloadWebView(): View.OnClickListener {
        return View.OnClickListener {
            // Without a network the click is ignored and the error view stays.
            if (!ConnectivityManagerProxy.checkNetworkState(activity)) {
                return@OnClickListener
            }
            // History is cleared before the retry, so the reloaded URL is pushed onto an empty
            // history.
            fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.clearCacheHistory()
            checkLoginBeforeLoadUrl(
                fragment.mReceivedUrl, null
            )
            if (binding?.loadingView?.visibility == View.VISIBLE) {
                binding?.loadingView?.hideLoadingView()
            }
        }
    }

    /**
     * release 一些控件
     */
    fun destroy() {
        // Teardown happens only once the fragment is no longer added; while it is attached this
        // does nothing.
        if (fragment.isAdded) {
            return
        }
        fragment.delegateManager?.webViewSettingDelegate?.mJsCallJavaMessageHandler?.release()
        fragment.delegateManager?.urlOverrideDelegate?.payTask = null
        fragment.delegateManager?.webViewSettingDelegate?.destroy()
        binding?.browserLayout?.removeAllViews()
        binding?.rlContent?.removeAllViews()
    }

    /**
     * load url by webview
     *
     * @param url
     */
    fun loadUrlByWebView(url: String, map: Map<String, String>?) {
        if (isWebCache) {
            binding?.loadingView?.hideLoadingView()
            isWebCache = false
            return
        }
        if ("about:blank" != url) {
            // With no headers, a URL equal to the current page and not containing "cart/index"
            // reloads the current page instead of loading url. In every branch, including
            // about:blank, url is still pushed to history.
            if (map == null && url == fragment.delegateManager?.webViewSettingDelegate?.webView?.url && !url.contains("cart/index")) {
                fragment.delegateManager?.webViewSettingDelegate?.webView?.reload()
            } else{
                if (map == null) fragment.delegateManager?.webViewSettingDelegate?.webView?.loadUrl(url)
                else fragment.delegateManager?.webViewSettingDelegate?.webView?.loadUrl(url, map)
                // Loading the deep-link origin URL clears the resume flag; the reload branch never
                // does this.
                if (url == H5DeepLinkResumeUtil.getOrinUrl()) {
                    H5DeepLinkResumeUtil.setNeedToResumed(false)
                }
            }
        }
        fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.pushHistoryUrl(url)
    }

    fun nativeHandleBackEvent(): Boolean {
        // The maintainer's answer is returned; when the maintainer chain is null, the page is
        // closed natively and false is returned. The casts assume an AppCompatActivity host.
        return fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.nativeHandleBackEvent(activity as AppCompatActivity) ?: run {
            WebViewNavigationMaintainer.nativeHandleCloseEvent(
                activity as AppCompatActivity,
               fragment.delegateManager?.webViewSettingDelegate?.webView
            )
            false

        }
    }

    fun nativeHandleCloseEvent() {
        WebViewNavigationMaintainer.nativeHandleCloseEvent(activity as AppCompatActivity,
            fragment.delegateManager?.webViewSettingDelegate?.webView)
    }

    fun notifyJsBackEvent(): Boolean {
        // An open fullscreen view takes the back event first: it is hidden, true is returned and
        // isJsBack is left unchanged.
        if (fragment.delegateManager?.webVideoDelegate?.mCustomView != null) {
            fragment.delegateManager?.webVideoDelegate?.hideCustomView()
            return true
        }
        isJsBack = true
        return fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.notifyJsBackEvent(activity as AppCompatActivity) ?: run {
            WebViewNavigationMaintainer.nativeHandleCloseEvent(activity as AppCompatActivity,
                fragment.delegateManager?.webViewSettingDelegate?.webView)
            false


        }
    }

    fun notifyJsCloseEvent() {
        // The native close runs only when the chain up to the maintainer's notifyJsCloseEvent
        // gives null.
        fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer?.notifyJsCloseEvent(activity as AppCompatActivity) ?:
        WebViewNavigationMaintainer.nativeHandleCloseEvent(
            activity as AppCompatActivity,
            fragment.delegateManager?.webViewSettingDelegate?.webView
        )
    }
}
