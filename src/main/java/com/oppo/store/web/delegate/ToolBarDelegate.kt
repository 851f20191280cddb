/*
 * Drives the toolbar above a web page in WebBrowserFragment. It switches between the fragment's
 * own browser toolbar and a bound web-view toolbar layout, sets titles, colours and top padding,
 * and wires the tab, back, right-icon and sign clicks. dynamicChangeWebViewToolbar must run first,
 * because it stores actionBarBinding, which every later title and menu write goes through
 * null-safely, so those writes do nothing until it is set. setMenu and setDefaultMenu load a
 * ClientTitleBean into shared fields (color, isShangxiang, isShowNavigation, tabStrings) and then
 * hand the result to the fragment's webViewNavigationMaintainer. The title methods choose among
 * the bean's title, finishTitle, the page title and webViewTitle, and pass over titles that look
 * like HTTP URLs.
 */
package com.oppo.store.web.delegate

import android.text.TextUtils
import android.view.View
import android.webkit.WebView
import android.widget.RelativeLayout

import com.google.android.material.tabs.TabLayout
import com.heytap.store.base.core.databinding.PfCoreBaseToolBarLayoutBinding
import com.heytap.store.base.core.http.HttpUtils
import com.heytap.store.base.core.listener.NoFastClickListener
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.heytap.store.base.core.util.DisplayUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.PatternUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.oppo.store.web.WebBrowserActivity
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.browser.R
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

import com.readystatesoftware.systembartint.SystemBarTintManager

class ToolBarDelegate(
    fragment: WebBrowserFragment,
    binding: FragmentWebBrowserBinding?,
    viewModel: WebViewBrowserViewModel?
) : Delegate(fragment, binding, viewModel) {
    val TAG = "javaClass"
    /**
     * Cleared when the page is a product page, when the bean carries tabs, or when tab 0 is
     * selected; set true by setMenu when there are no tabs.
     */
    var isShowNavigation = false
    /**
     * Stops the first tab selection from being reported to StatisticsUtil; onTabSelected clears it
     * after any selection.
     */
    @JvmField var isFirstSelectTab = true
    fun setFirstSelectTab(first: Boolean) { isFirstSelectTab = first }
    /**
     * Tab labels from the bean's tabContent split on "/", indexed by tab position to name the
     * statistics event.
     */
    var tabStrings: Array<String> = arrayOf()
    var isSetMenu = false
    private var isSetTitle = false
    var isGradientNav = false
    var startTitle: String? = null
    var finishTitle: String? = null
    /**
     * Fallback title, filled by setReceivedTitle or, for online-service pages, by setDefaultMenu
     * with the online-service string.
     */
    @JvmField var webViewTitle: String = ""
    fun getWebViewTitle() = webViewTitle
    var actionBarBinding: PfCoreBaseToolBarLayoutBinding? = null
    /**
     * True for product-index pages or beans with tabContent; it makes the right icon call navShare
     * instead of close or share.
     */
    var isShangxiang = false
    private var rightIconText: String? = null
    /**
     * Target of the sign text and icon; clickSign loads it in the web view when it is an HTTP URL
     * and otherwise routes it by alias.
     */
    @JvmField var rightIconTextUrl: String? = null
    fun getRightIconTextUrl() = rightIconTextUrl
    var clientTitleBean: ClientTitleBean? = null
    var appBarStatusHide = false
    /**
     * Created once, on the first call whose r2.a_2.a check passes, and reused for every later
     * status-bar update.
     */
    var mSystemBarTintManager: SystemBarTintManager? = null
    /**
     * Background colour chosen by setMenu as "#" followed by the bean's trimmed backgroundColor,
     * or a white or black default.
     */
    @JvmField var color: String? = null
    fun getColor() = color
    @JvmField var showShareBtn = false
    fun setShowShareBtn(show: Boolean) { showShareBtn = show }

    /**
     * Listeners are attached on every call, so calling this twice on the same binding registers a
     * second tab listener.
     */
    fun dynamicChangeWebViewToolbar(actionBarBinding: PfCoreBaseToolBarLayoutBinding?) {
        this.actionBarBinding = actionBarBinding
        // Captured once here, so the right-icon click uses the share id from the bean held at
        // setup, not from a bean set by a later setMenu.
        val sharedId = clientTitleBean?.shareId
        val webView = fragment.delegateManager?.webViewSettingDelegate?.webView
        if (r2.a_2.a(fragment.requireActivity())) {
            if (mSystemBarTintManager == null) {
                mSystemBarTintManager = SystemBarTintManager(activity)
            }
            SystemUiHelper.setStatusBarWebView(activity, mSystemBarTintManager, 1.0f, "#000000")
        }

        isShangxiang = false
        if (fragment.mReceivedUrl.isNotEmpty()) {
            // Only a non-empty received URL is tested; with an empty one, isShangxiang stays false
            // and isShowNavigation keeps its old value.
            isShangxiang = PatternUtil.find(fragment.mReceivedUrl, "/product/index[\\s\\S]*")
            isShowNavigation = !isShangxiang
            if (isShangxiang) {
                actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.GONE
            } else {
                // Moves the progress bar down by the 50dp height of the web-view toolbar, which is
                // shown in place of the browser toolbar.
                val params =
                    binding?.progressBarBrowser?.layoutParams as RelativeLayout.LayoutParams
                params.setMargins(
                    0, DisplayUtil.dip2px(
                        fragment.requireActivity(), 50f
                    ), 0, 0
                )
                binding?.progressBarBrowser?.layoutParams = params

                actionBarBinding?.webBrowerBackTitel?.visibility = View.VISIBLE
                actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.VISIBLE
                binding?.browserToolbar?.visibility = View.GONE

                // Pads the page content by the same 50dp so the toolbar does not cover it.
                binding?.browserLayout?.setPadding(
                    0, DisplayUtil.dip2px(fragment.requireActivity(), 50f), 0, 0
                )
            }
        }
        actionBarBinding?.tab?.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                if (!fragment.isAdded) {
                    return
                }
                // Tab 0 shows the browser toolbar with no content padding; any other tab pads the
                // content by the web-view toolbar's height.
                if (tab.position == 0) {
                    viewModel?.tabFlag = true
                    binding?.browserToolbar?.visibility = View.VISIBLE
                    actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.GONE
                    isShowNavigation = false
                    // Posted so that it runs after layout; the isAdded check is repeated because
                    // the fragment may be detached before the post runs.
                    binding?.browserLayout?.post {
                        if (!fragment.isAdded) {
                            return@post
                        }
                        if (clientTitleBean?.isHasWindowVideo == true && activity != null) {
                            SystemUiHelper.setStatusBarWebView(
                                activity!!, mSystemBarTintManager, 1.0f, "#000000"
                            )
                        }
                        binding?.browserLayout?.setPadding(0, 0, 0, 0)

                    }
                } else {
                    viewModel?.tabFlag = false
                    binding?.browserLayout?.post {
                        if (!fragment.isAdded) {
                            return@post
                        }
                        // measuredHeight is read inside the post, after the toolbar has been
                        // measured, so the padding matches its drawn height.
                        binding?.browserLayout?.setPadding(
                            0, actionBarBinding?.baseToolbarLayoutWebview!!.measuredHeight, 0, 0
                        )

                    }
                }
                // Tells the page which tab index was picked, for example "1" for the second tab.
                JavaCallJsUtil.clickTab("${tab.position}", "success", webView)
                // The size check skips reporting when there are fewer labels than tabs; for
                // example, with labels ["A","B"] and position 2, nothing is sent.
                if (tabStrings.size > tab.position && actionBarBinding?.webBrowerBackTitel != null && !isFirstSelectTab) {
                    StatisticsUtil.nagvationClk(
                        tabStrings[tab.position],
                        webView?.url ?: "",
                        actionBarBinding?.webBrowerBackTitel?.text?.toString() ?: ""
                    )
                }
                isFirstSelectTab = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {

            }

            override fun onTabReselected(tab: TabLayout.Tab) {

            }

        })

        actionBarBinding?.webBrowerRightText?.setOnClickListener(object :
            NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                clickSign()
            }
        })

        actionBarBinding?.webBrowerRightSignIcon?.setOnClickListener(object :
            NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                clickSign()
            }
        })

        actionBarBinding?.webBrowerBack?.setOnClickListener(object :
            NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(view: View) {
                if (!fragment.isAdded) {
                    return
                }
                // The activity's back handling runs only when notifyJsBackEvent returns null.
                if (fragment.notifyJsBackEvent() == null) {
                    fragment.requireActivity().onBackPressed()
                }
            }

        })
        actionBarBinding?.webBrowerRightIcon?.setOnClickListener(object :
            NoFastClickListener(NoFastClickListener.FAST_CLICK_INTERVAL) {
            override fun onNoFastClick(v: View) {
                if (!fragment.isAdded) {
                    return
                }
                // When sdkEnv is set, the right icon acts as a back button and skips the share and
                // close paths.
                if (AppConfig.getInstance().sdkEnv) {
                    if (fragment.notifyJsBackEvent() == null) {
                        fragment.requireActivity().onBackPressed()
                    }
                    return
                }
                if (isShangxiang) {
                    JavaCallJsUtil.navShare("success", webView)
                } else {
                    // With no share id the icon closes the page through the web-view delegate;
                    // with one, it logs a click and asks the view model for share info.
                    if (TextUtils.isEmpty(sharedId)) {
                        fragment.delegateManager?.webViewDelegate?.notifyJsCloseEvent()
                    } else {
                        StatisticsUtil.nagvationClk("分享", "")
                        viewModel?.getShareInfo(
                            fragment,
                            sharedId
                        )
                    }
                }
            }

        })
    }

    /**
     * Shared by the sign text and the sign icon, so both open the same target and log the same
     * event.
     */
    private fun clickSign() {
        if (!isAdded) {
            return
        }
        // Returns when the URL is null as well as when it is empty, because a null receiver makes
        // the comparison true.
        if (rightIconTextUrl?.isEmpty() != false) {
            return
        }
        if (HttpUtils.isHttpUrl(rightIconTextUrl)) {
            fragment.delegateManager?.webViewSettingDelegate?.webView?.loadUrl(rightIconTextUrl ?: "")
        } else {
            HTAliasRouter.getInstance().navigation(rightIconTextUrl!!, activity, null)
        }
        // URLs containing the credit-history path log a fixed label; all others log rightIconText,
        // or an empty label when it is null.
        if (rightIconTextUrl!!.contains("store/credit-history")) {
            StatisticsUtil.nagvationClk("积分", "")
        } else {
            StatisticsUtil.nagvationClk("${rightIconText ?: ""}", "")
        }
    }

    fun getToolBarTitleText(): String {
        // Only WebBrowserActivity supplies a toolbar title; any other host gives an empty string.
        return if (activity is WebBrowserActivity) {
            return (activity as WebBrowserActivity).getToolBarTitleText()
        } else {
            ""
        }
    }

    fun setAppbarStatus(appBarStatusHide: Boolean) {
        // The flag is stored only while the fragment is added and both layouts exist; otherwise
        // the call is ignored and the old value remains.
        if (isAdded && binding?.browserLayout != null && binding?.browserToolbar != null) {
            this.appBarStatusHide = appBarStatusHide
            val webViewNavigationMaintainer =
                fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
            webViewNavigationMaintainer?.setAppbarStatu(
                activity, binding?.browserLayout, appBarStatusHide
            )
        }
    }

    fun setContentPadding(topPadding: Int) {
        binding?.rlContent?.let {
            it.setPadding(it.paddingLeft, topPadding, it.paddingRight, it.paddingBottom)
        }
    }

    /**
     * Builds a bean with a back icon and a title, then applies it through setMenu as a
     * non-settings call.
     */
    fun setDefaultMenu(webView: WebView?) {
        if (webView != null) {
            val clientTitleBean = ClientTitleBean()
            clientTitleBean.isNeedBackIcon = true
            // Online-service pages always get the localised online-service title, which is also
            // kept in webViewTitle for later title calls.
            if (webView.url?.startsWith("https://olss-online.oppo") == true) {
                val onlineServiceTitle =
                    activity.resources.getString(R.string.webbrowser_online_service)
                webViewTitle = onlineServiceTitle
                clientTitleBean.title = onlineServiceTitle
            } else {
                // Prefers the page's own title; when that looks like a URL, falls back to
                // webViewTitle; when both look like URLs, the title stays unset and setMenu clears
                // isSetTitle.
                if (!HttpUtils.isHttpUrl(webView.title)) {
                    clientTitleBean.title = webView.title
                } else {
                    if (!HttpUtils.isHttpUrl(webViewTitle)) {
                        clientTitleBean.title = webViewTitle
                    }
                }
            }
            setMenu(false, clientTitleBean)
        }
    }

    fun setMenu(
        fromSetting: Boolean, clientTitleBean: ClientTitleBean
    ) {
        // Without an activity nothing is stored, so fields from the previous bean stay in effect.
        if (activity == null) {
            return
        }
        this.clientTitleBean = clientTitleBean
        isGradientNav = clientTitleBean.isGradientNav
        isSetTitle = true
        isSetMenu = true
        // Trims characters up to and including the space from both ends and prefixes "#"; for
        // example, " ff8800 " becomes "#ff8800", and an all-blank value gives just "#".
        color = if (clientTitleBean.backgroundColor != null && clientTitleBean.backgroundColor!!.isNotEmpty()) {
            try {
                var trimmedColor = "#ffffff"
                val text = clientTitleBean.backgroundColor!!
                // strip leading and trailing whitespace/control characters
                var start = 0
                var end = text.length - 1
                var startFlag = false
                while (start <= end) {
                    val index = if (!startFlag) start else end
                    val isSpace = text[index] <= ' '
                    if (!startFlag) {
                        if (!isSpace) startFlag = true else start++
                    } else {
                        if (!isSpace) break else end--
                    }
                }
                trimmedColor = "#" + text.subSequence(start, end + 1).toString()
                trimmedColor
            } catch (e: Exception) {
                "#ffffff"
            }
        } else {
            // With no background colour given, the default is black when r2.a_2.a passes and white
            // otherwise.
            if (r2.a_2.a(activity!!)) {
                "#000000"
            } else {
                "#ffffff"
            }
        }
        // When that check passes, a white result is turned black, whether it came from the bean or
        // from the default.
        if (r2.a_2.a(activity!!) && TextUtils.equals("#ffffff", color)) {
            color = "#000000"
        }
        if (clientTitleBean.title == null || clientTitleBean.title?.isEmpty() == true) {
            isSetTitle = false
        } else {
            actionBarBinding?.webBrowerBackTitel?.text = clientTitleBean.title
        }
        // Tabs replace the plain navigation; for example, tabContent "Detail/Review" yields
        // tabStrings ["Detail","Review"].
        if (clientTitleBean.tabContent != null && clientTitleBean.tabContent?.isNotEmpty() == true) {
            isShangxiang = true
            isShowNavigation = false
            tabStrings = clientTitleBean.tabContent!!.split("/").toTypedArray()
        } else {
            isShangxiang = false
            isShowNavigation = true
        }
        val webViewNavigationMaintainer =
            fragment.delegateManager?.webViewSettingDelegate?.webViewNavigationMaintainer
        // The maintainer sees the binding first and then the full menu state, including
        // showShareBtn and whether this call came from settings.
        webViewNavigationMaintainer?.dynamicChangeWebviewToolbar(actionBarBinding)
        webViewNavigationMaintainer?.setMenu(
            activity,
            fragment.currentUrl,
            color,
            fromSetting,
            binding?.browserLayout,
            binding?.progressBarBrowser,
            binding?.browserToolbar,
            clientTitleBean,
            showShareBtn
        )
        // A gradient nav hides the title (alpha 0) and removes the top padding so the page runs
        // under the toolbar.
        if (isGradientNav) {
            // Locks on the fragment class object, so these padding updates are serialised with any
            // other code that locks on that class.
            synchronized(WebBrowserFragment::class.java) {
                setContentPadding(0)
            }
            actionBarBinding?.webBrowerBackTitel?.alpha = 0f
        } else {
            actionBarBinding?.webBrowerBackTitel?.alpha = 1f
            // Status-bar padding is added only when r2.a_2.a passes and the host activity's simple
            // name is neither ProductDetailActivity nor MainActivity.
            if (r2.a_2.a(fragment.requireActivity()) && activity?.javaClass!!.simpleName != "ProductDetailActivity" && !activity?.javaClass!!.simpleName.equals(
                    "MainActivity"
                )
            ) {
                synchronized(WebBrowserFragment::class.java) {
                    // TCAudienceActivity with no toolbar gets zero padding; every other activity
                    // gets the status bar's height.
                    if (activity?.javaClass!!.simpleName.equals("TCAudienceActivity") && fragment.isNoToolbar) {
                        setContentPadding(0)
                    } else {
                        setContentPadding(
                            DisplayUtil.getStatusBarHeight(
                                activity
                            )
                        )
                    }
                }
            }
        }
    }

    fun setReceivedTitle(title: String?) {
        // A null title is stored as an empty string, so webViewTitle is never null.
        webViewTitle = title ?: ""
        val webViewDelegate = fragment.delegateManager?.webViewDelegate
        // After a JS-driven back, the flag is reset and the stored title goes to the host activity
        // once.
        if (webViewDelegate?.isJsBack() == true) {
            val webViewDelegate = fragment.delegateManager?.webViewDelegate
            webViewDelegate?.setJsBack(false)
            setToolbarTitle()
        } else {
            // Pages whose current or received URL is a WeChat article push the title to the host
            // activity.
            if (fragment.currentUrl.contains("https://mp.weixin.qq.com/")) {
                setToolbarTitle()
            } else if (fragment.mReceivedUrl.contains("https://mp.weixin.qq.com/")) {
                setToolbarTitle()
            }
            if (actionBarBinding?.webBrowerBackTitel != null && (if (title == null) 0 else title.length) > 0) {
                // On this support host the toolbar text follows the page title directly, but only
                // when the title is non-empty.
                if (fragment.currentUrl?.contains("https://oneplus.sobot.com") == true) {
                    if (actionBarBinding?.webBrowerBackTitel != null) {
                        actionBarBinding?.webBrowerBackTitel?.text = title
                    }
                }
            }
        }
        if (title != null && (if (title == null) 0 else title.length) > 0) {
            // On this support host, a title that contains "https" is still shown in the toolbar,
            // unlike the URL filtering elsewhere.
            if (title.contains("https") && fragment.mReceivedUrl.contains("oppo.soboten.com")) {
                if (actionBarBinding?.webBrowerBackTitel != null) {
                    actionBarBinding?.webBrowerBackTitel?.text = title
                }
            }
        }
    }

    private fun setToolbarTitle() {
        if (!isAdded) {
            return
        }
        // Only a WebBrowserActivity host has its title set; other hosts are left unchanged.
        when (activity) {
            is WebBrowserActivity -> activity.setTitle(webViewTitle)
        }
    }


    /**
     * Shows the cart text and divider line, and does nothing once the fragment is detached.
     */
    fun setTitle() {
        if (!isAdded) {
            return
        }
        binding?.webCartText?.visibility = View.VISIBLE
        binding?.dividerLine?.visibility = View.VISIBLE
    }

    fun setTitle(webview: WebView?, url: String?) {
        val title = webview?.title ?: ""
        var targetUrl = url ?: ""
        if (url.isNullOrEmpty()) {
            targetUrl = ""
        }
        if (actionBarBinding == null) {
            return
        }
        // Starts empty rather than null, so when no source qualifies, the toolbar text is cleared
        // at the end.
        var titlestr: String? = ""
        // Order of precedence: the bean's title, then finishTitle, then the page title when the
        // URL starts with http, then webViewTitle.
        if (clientTitleBean?.title == null || clientTitleBean?.title?.isEmpty() == true) {
            if (!TextUtils.isEmpty(finishTitle)) {
                titlestr = finishTitle
            } else {
                if (actionBarBinding == null || TextUtils.isEmpty(targetUrl) || !(targetUrl.startsWith(
                        "http"
                    ) || targetUrl.startsWith("https"))
                ) {
                } else {
                    // A page title that itself starts with http or https is skipped in favour of a
                    // non-URL webViewTitle.
                    if (webview != null && !title.isNullOrEmpty() && !title.startsWith("https") && !title.startsWith(
                            "http"
                        )) {
                        titlestr = webview.getTitle()
                    } else {
                        if (webViewTitle.isNotEmpty() && !HttpUtils.isHttpUrl(webViewTitle)) {
                            titlestr = webViewTitle
                        }
                    }
                }
            }
        } else {
            titlestr = clientTitleBean?.title

        }

        // Online-service and chat-support URLs always show the localised online-service title,
        // overriding whatever title was chosen above.
        if (!targetUrl.isNullOrEmpty() && (targetUrl.contains("https://olss-online.oppo.com") || targetUrl.contains(
                "https://www.sobot.com"
            ) || targetUrl.contains("https://www.echatsoft.com"))
        ) {
            actionBarBinding?.webBrowerBackTitel?.text =
                activity.getString(R.string.webbrowser_online_service)
        } else {
            if (titlestr != null) actionBarBinding?.webBrowerBackTitel?.text = titlestr
        }
    }
}
