/*
 * Holds one instance of each browser delegate for a fragment. initAllDelegate builds every helper
 * except the menu one from the same fragment, binding and view model. setMenuDelegate adds the
 * menu helper once a Menu exists, and removeAllDelegate drops all of them. The fields are
 * @JvmField vars so Java reads them directly, and the get functions return the same references.
 */
package com.oppo.store.web.delegate

import android.view.Menu
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.databinding.FragmentWebBrowserBinding
import com.oppo.store.web.viewmodel.WebViewBrowserViewModel

class DelegateManager {

    var mFragment: WebBrowserFragment? = null

    @JvmField var webViewSettingDelegate: WebViewSettingDelegate? = null

    @JvmField var webViewDelegate: WebViewDelegate? = null

    @JvmField var toolBarDelegate: ToolBarDelegate? = null

    @JvmField var menuDelegate: MenuDelegate? = null

    @JvmField var urlOverrideDelegate: UrlOverrideDelegate? = null

    @JvmField var scrollDelegate: ScrollDelegate? = null

    @JvmField var touchEventDelegate: TouchEventDelegate? = null

    @JvmField var webVideoDelegate: WebVideoDelegate? = null


    fun getWebViewSettingDelegate() = webViewSettingDelegate
    fun getWebViewDelegate() = webViewDelegate
    fun getToolBarDelegate() = toolBarDelegate
    fun getMenuDelegate() = menuDelegate
    fun getUrlOverrideDelegate() = urlOverrideDelegate
    fun getTouchEventDelegate() = touchEventDelegate

    /**
     * Each call replaces the earlier instances. It leaves menuDelegate as it was and does not
     * touch mFragment.
     */
    fun initAllDelegate(
        fragment: WebBrowserFragment,
        binding: FragmentWebBrowserBinding?,
        model: WebViewBrowserViewModel?
    ) {
        webViewSettingDelegate = WebViewSettingDelegate(fragment, binding, model)
        webViewDelegate = WebViewDelegate(fragment, binding, model)
        toolBarDelegate = ToolBarDelegate(fragment, binding, model)
        urlOverrideDelegate = UrlOverrideDelegate(fragment, binding, model)
        scrollDelegate = ScrollDelegate(fragment, binding, model)
        // The touch helper only needs the fragment, so binding and model are not passed to it.
        touchEventDelegate = TouchEventDelegate(fragment)
        webVideoDelegate = WebVideoDelegate(fragment, binding, model)
    }

    fun removeAllDelegate() {

        // Fields are cleared only when mFragment is null or not attached. initAllDelegate never
        // assigns mFragment, so unless a caller sets it, this check passes and every delegate is
        // dropped.
        if (mFragment?.isAdded != true) {
            webViewSettingDelegate = null
            webViewDelegate = null
            toolBarDelegate = null
            urlOverrideDelegate = null
            scrollDelegate = null
            touchEventDelegate = null
            menuDelegate = null
            webVideoDelegate = null
            mFragment = null
        }
    }

    /**
     * Needs a live Menu, so it runs apart from initAllDelegate and replaces any previous menu
     * helper.
     */
    fun setMenuDelegate(fragment: WebBrowserFragment, menu: Menu) {
        menuDelegate = MenuDelegate(fragment, menu)
    }
}
