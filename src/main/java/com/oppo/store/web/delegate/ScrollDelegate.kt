/*
 * Updates the toolbar and status bar as the web page scrolls. scrollWebView installs a listener
 * that, under a StoreBaseActivity, feeds the scroll offset to startScaleRange and the delta to
 * scrollChangeUi; under any other activity it only forwards the delta to the fragment.
 * scrollChangeUi adds the deltas to mTotalDy. Depending on ToolBarDelegate flags, it then either
 * fades the app bar and title by that total, or on tab pages swaps between two toolbars once the
 * page has scrolled 100 px past its first measured height. Nothing in this class resets the
 * running state.
 */
package com.oppo.store.web.delegate

import android.view.View
import android.webkit.WebView
import com.heytap.store.base.core.activity.StoreBaseActivity
import com.heytap.store.base.core.navigation.SystemUiHelper
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.R
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel
import r2.a_2
import kotlin.math.min

class ScrollDelegate(
    fragment: WebBrowserFragment,
    binding: FragmentWebBrowserBinding?,
    viewModel: WebViewBrowserViewModel?
) : Delegate(fragment, binding, viewModel) {


    fun scrollWebView(webView: WebView) {

        // A View keeps one scroll listener, so calling this again replaces the earlier one.
        webView.setOnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->

            if (getActivity() is StoreBaseActivity<*, *>) {
                (getActivity() as StoreBaseActivity<*, *>).startScaleRange(scrollY.toFloat())
                // scrollY minus oldScrollY is positive when the content moves up, for example 300
                // to 340 gives 40.
                scrollChangeUi(webView,scrollY-oldScrollY)

            } else {
                //activity可能不是StoreBaseActivity
                try {
                    // Any exception from the fragment here is swallowed.
                    if (fragment.isAdded()) {
                        fragment.scrollChangeUi(scrollY - oldScrollY)
                    }

                } catch (e: java.lang.Exception) {
                }
            }
        }
    }

    /**
     * The first call that gets past the toolbar checks records firstHeight as the baseline for the
     * tab threshold.
     */
    private var firstSet = true
    private var firstHeight = 0f //需要单独计算出网页高度
    private var currentHeight = 0f //当前网页高度加 滚动条高度
    var mTotalDy = 0f //滚到的距离
    /**
     * Distance over which the title fades in: a total of 255 gives alpha 0.5, and 510 or more
     * gives 1.
     */
    private val mMaxTrackDy = 510f
    /**
     * y is a scroll delta. The fragment always receives it, and it is added to mTotalDy before any
     * toolbar check, so the total also counts scrolls made while no effect applies.
     */
    fun scrollChangeUi(webview: WebView, y: Int) {
        if (!fragment.isAdded) {
            return
        }
        fragment.scrollChangeUi(y)

        mTotalDy += y

        //状态栏相关
        val toolBarDelegate = fragment.delegateManager?.toolBarDelegate
        // Only isShangxiang or isGradientNav toolbars go on. A null toolBarDelegate also passes
        // this check.
        if (toolBarDelegate != null && !toolBarDelegate.isShangxiang && !toolBarDelegate.isGradientNav) {
            return
        }
        if (fragment.delegateManager?.toolBarDelegate?.appBarStatusHide == true) {
            return
        }
        // For a fixed view height, currentHeight minus firstHeight equals the scroll gained since
        // the baseline was taken.
        currentHeight = (webview.height + webview.scrollY).toFloat() //当前网页高度加 滚动条高度

        if (firstSet) {
            firstHeight = currentHeight
            firstSet = false
        }
        var alpha = 0f
        if (toolBarDelegate != null && toolBarDelegate.isGradientNav) {
            val viewById = getActivity().findViewById<View>(R.id.abl)

            // The app bar alpha is half the total, capped at 255; for example, a total of 300
            // gives 150.
            alpha = min(mTotalDy / 2, 255f)

            viewById.background.alpha = alpha.toInt()

            // Unless a_2.a(activity) is true, the status bar text turns black above alpha 155 and
            // white at or below it.
            if (!a_2.a(getActivity())) {
                if (alpha > 155) {
                    SystemUiHelper.setStatusBarTextBlack(getActivity())
                } else {
                    SystemUiHelper.setStatusBarTextWhite(getActivity())
                }
            }

            //标题渐变效果
            if (toolBarDelegate.actionBarBinding?.webBrowerBackTitel != null) {
                toolBarDelegate.actionBarBinding?.webBrowerBackTitel?.alpha = min(mTotalDy / mMaxTrackDy, 1f)
            }
            // Gradient mode ends here, so the tab toolbar swap below never runs for it.
            return
        }


        //tab 页面出现吸顶效果，往上滑到一定距离吸顶
        if (viewModel?.getTabFlag() == true) {
            // Scrolling up past 100 px hides browserToolbar and shows the webview toolbar.
            if (y > 0) {//向上滚
                if (currentHeight - firstHeight > 100) {
                    binding?.browserToolbar?.visibility = View.GONE
                    toolBarDelegate?.actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.VISIBLE
                    // JS is notified and the status bar is tinted with getColor only on the
                    // switch, while isShowNavigation is still false. A null or empty color skips
                    // the tint.
                    if (toolBarDelegate != null && !toolBarDelegate.isShowNavigation) {
                        JavaCallJsUtil.onNavStyleChange(true,webview )
                        if (toolBarDelegate.mSystemBarTintManager == null) {
                            toolBarDelegate.mSystemBarTintManager = com.readystatesoftware.systembartint.SystemBarTintManager(getActivity())
                        }

                        if (toolBarDelegate.getColor() != null && toolBarDelegate.getColor()!!.length > 0) {
                            SystemUiHelper.setStatusBarWebView(
                                getActivity(),
                                toolBarDelegate.mSystemBarTintManager,
                                1f,
                                toolBarDelegate.getColor()!!
                            )
                        }
                    }
                    // Setting the flag makes later upward scrolls skip the JS call and the tint.
                    toolBarDelegate?.isShowNavigation = true
                }

            } else {//向下滚
                // Zero or negative deltas count as scrolling down. Once under 100 px from the
                // baseline, the original toolbar comes back.
                if (currentHeight - firstHeight < 100) {
                    binding?.browserToolbar?.visibility = View.VISIBLE
                    toolBarDelegate?.actionBarBinding?.baseToolbarLayoutWebview?.visibility = View.GONE
                    if (toolBarDelegate?.isShowNavigation == true) {
                        // When the title bean reports a window video, the status bar is painted
                        // black before JS is told the navigation is hidden.
                        if (toolBarDelegate.clientTitleBean != null && toolBarDelegate.clientTitleBean?.isHasWindowVideo!!) {
                            if (toolBarDelegate.mSystemBarTintManager == null) {
                                toolBarDelegate.mSystemBarTintManager = com.readystatesoftware.systembartint.SystemBarTintManager(getActivity())
                            }
                            SystemUiHelper.setStatusBarWebView(
                                getActivity(),
                                toolBarDelegate.mSystemBarTintManager,
                                1f,
                                "#000000"
                            )
                        }
                        JavaCallJsUtil.onNavStyleChange(false,webview )
                    }
                    toolBarDelegate?.isShowNavigation = false
                }
            }
        }
    }

}
