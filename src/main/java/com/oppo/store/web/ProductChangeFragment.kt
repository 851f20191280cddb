/*
 * Shows a web page inside a bottom panel layered over another screen, building on
 * WebBrowserFragment. init must run with the panel's root view before the other methods have any
 * views to touch; it wires the back, close, mantle and grey-background taps.
 * customWebviewNavigation toggles the mantle and the buttons and stores vIsHidden, which the
 * grey-background tap reads later. changeUrl tracks the current address, so a navigation to the
 * same path reloads the page instead of loading the new one.
 */
package com.oppo.store.web

import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.animation.AnimationUtils
import android.webkit.WebView
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.oppo.store.web.bean.ClientTitleBean
import com.oppo.store.web.browser.R
import com.oppo.store.web.jsbridge.javacalljs.JavaCallJsUtil
import com.oppo.store.web.listener.IChangeWebCallbackListener

import r2.a_2

class ProductChangeFragment : WebBrowserFragment() {

    private var mChangeLayout: View? = null
    private var back: ImageView? = null
    private var iv_web_close: ImageView? = null
    private var mBackTitle: TextView? = null
    private var mChangeBottom: ConstraintLayout? = null
    private var mProductChangeBgGrey: View? = null
    private var mChangeNavigationMantle: View? = null
    private var changeUrl = ""
    private var vIsHidden = true

    /**
     * Slides the bottom part out with the out-animation, then sets the whole panel to GONE 150 ms
     * later, so the animation can start before the layout disappears.
     */
    private fun close() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.webbrowser_anim_bottom_dialog_out)
        mChangeBottom?.let { view ->
            mChangeBottom?.let { view ->
                view.startAnimation(animation)
            }
        }

        mChangeLayout?.let { view ->
            if (view != null) {
                view.postDelayed(
                        {
                            mChangeLayout?.visibility = View.GONE
                        },
                        150L)
            }
        }
    }

    /**
     * When vIsHidden is true, the mantle is hidden and back and close are enabled; otherwise the
     * mantle is shown and both buttons are disabled. The alpha comes from progressBar in both
     * cases.
     */
    fun customWebviewNavigation(progressBar: Float, vIsHidden: Boolean) {
        this.vIsHidden = vIsHidden
        if (vIsHidden) {
            mChangeNavigationMantle?.alpha = progressBar
            iv_web_close?.isEnabled = true
            back?.isEnabled = true
            mChangeNavigationMantle?.visibility = View.GONE
        } else {
            iv_web_close?.isEnabled = false
            mChangeNavigationMantle?.alpha = progressBar
            back?.isEnabled = false
            mChangeNavigationMantle?.visibility = View.VISIBLE
        }
    }

    /**
     * Only the part before the first '?' is compared. With changeUrl /p?id=1, a request for
     * /p?id=2 has the same base, so the WebView reloads and returning true stops the new load. A
     * request for /q records /q and falls through to the parent. If either value is empty, the
     * request is simply recorded.
     */
    override fun handleShouldOverrideUrlLoading(web: WebView, s: String, headers: Map<String, String>): Boolean {
        if (!TextUtils.isEmpty(changeUrl) && !TextUtils.isEmpty(s)) {
            val changeUrlSub = changeUrl.split("?").toTypedArray()

            val shouldUrlSub = s.split("?").toTypedArray()
            if (!TextUtils.equals(changeUrlSub[0], shouldUrlSub[0])) {
                changeUrl = s
            } else {
                web.reload()
                return true
            }
        } else {
            changeUrl = s
        }
        return super.handleShouldOverrideUrlLoading(web, s, headers)
    }

    /**
     * The WebView is looked up once here and captured by the click listeners; if it is null, back
     * always closes the panel.
     */
    fun init(view: View) {
        val web = delegateManager?.getWebViewSettingDelegate()?.getWebView()

        mChangeLayout = view
        back = view.findViewById(R.id.iv_web_back)
        iv_web_close = mChangeLayout?.findViewById(R.id.iv_web_close)
        mBackTitle = mChangeLayout?.findViewById(R.id.web_back_title)
        mChangeBottom = mChangeLayout?.findViewById(R.id.product_change_bottom)
        mProductChangeBgGrey = mChangeLayout?.findViewById(R.id.product_change_bg_grey)
        mChangeNavigationMantle = mChangeLayout?.findViewById(R.id.change_navigation_mantle)

        // The close icon is chosen by the result of a_2.a on the hosting activity.
        if (a_2.a(requireActivity())) {
            iv_web_close?.setImageResource(R.drawable.webbrowser_close_light)
        } else {
            iv_web_close?.setImageResource(R.drawable.close_dark)
        }

        // Back walks the WebView history first and closes the panel only when there is nothing
        // left to go back to.
        back?.setOnClickListener(View.OnClickListener { view -> if (web != null && web!!.canGoBack()) {
            web!!.goBack()
        } else {
            close()
        } })
        iv_web_close?.setOnClickListener(View.OnClickListener { view -> close() })

        // Tapping the mantle notifies the page through notifyCloseAlert only while the fragment is
        // not hidden.
        mChangeNavigationMantle?.setOnClickListener(View.OnClickListener {
            if (!isHidden) {
                JavaCallJsUtil.notifyCloseAlert(web)
            }
        })

        // vIsHidden decides between closing and notifying. Closing through the activity
        // happens only if the activity implements IChangeWebCallbackListener.
        mProductChangeBgGrey?.setOnClickListener(View.OnClickListener { view: View ->
            if (vIsHidden) {
                if (null != activity && activity is IChangeWebCallbackListener) {
                    val webCallbackListener: IChangeWebCallbackListener = activity as IChangeWebCallbackListener
                    webCallbackListener.closecustomWebviewDialog(view)
                }
            } else {
                JavaCallJsUtil.notifyCloseAlert(web)
            }
        })
    }

    /**
     * A null url is ignored. After the url is loaded, a javascript: URL asks the page to reload
     * itself.
     */
    fun load(url: String?) {
        if (url == null) {
            return
        }
        val web = delegateManager?.getWebViewSettingDelegate()?.getWebView()
        web?.loadUrl(url)

        web?.let { view ->
            view.loadUrl("javascript:window.location.reload(true)")  // 强制刷新
        }
    }

    /**
     * Seeds changeUrl with the address this fragment received, so the first navigation to the same
     * path is caught.
     */
    override fun onStart() {
        super.onStart()
        changeUrl = mReceivedUrl
    }

    override fun setReceivedTitle(view: WebView?, title: String?) {
        super.setReceivedTitle(view, title)
        // Titles containing "https" are not copied to the back title; the parent still receives
        // every title.
        if (title != null && !title.contains("https")) {
            mBackTitle?.text = title
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * A non-empty title from the client title bean overrides the back title after the parent has
     * applied the menu.
     */
    override fun setMenu(isShowLogo: Boolean, clientTitleBean: ClientTitleBean) {
        super.setMenu(isShowLogo, clientTitleBean)
        if (!TextUtils.isEmpty(clientTitleBean.title)) {
            mBackTitle?.let { textView ->
                mBackTitle?.text = clientTitleBean.title
            }
        }
    }

}
