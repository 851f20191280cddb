package com.heytap.store.homemodule

import com.heytap.store.homemodule.adapter.HomeRootPagerAdapter.Companion.IS_TAB_VISIBLE
import com.oppo.store.web.WebBrowserFragment

/**
 * File-private log tag, so it does not clash with the other files' TAG.
 */
private const val TAG = "HomeWebFragment"

/**
 * A home root tab that shows a web page. Its arguments come from HomeRootPagerAdapter (url, tab
 * name, whether the tab strip is visible).
 */
class HomeWebFragment : WebBrowserFragment() {

    override fun setLayoutPadding() {
        setLayoutPaddingImpl(this, arguments?.getBoolean(IS_TAB_VISIBLE, true) ?: true)
    }
}
