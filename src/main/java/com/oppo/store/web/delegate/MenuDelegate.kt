/*
 * Drives the top-right toolbar item action_menu4 from a TopRightControlBean. controlTopRight
 * stores the bean, then sets the item's icon, title and visibility according to showType. It does
 * nothing while the fragment is detached.
 */
package com.oppo.store.web.delegate

import android.view.Menu
import com.oppo.store.web.WebBrowserFragment
import com.oppo.store.web.browser.R
import com.oppo.store.web.jsbridge.TopRightControlBean

class MenuDelegate(fragment: WebBrowserFragment, private val menu: Menu) :
    Delegate(fragment) {

    @JvmField var mTRControlBean: TopRightControlBean? = null
    fun getMTRControlBean() = mTRControlBean
    fun controlTopRight(bean: TopRightControlBean?) {
        if (!isAdded()) return
        // A missing menu item or any other exception is caught and printed. In that case
        // mTRControlBean has already been updated.
        try {
            mTRControlBean = bean

            val showType = bean?.showType

            // showType 0 hides the item, 2 shows showText with no icon, and 3 and 4 show an icon.
            // A null bean or any other value leaves the item unchanged but is still stored.
            when (showType) {
                0 -> {
                    menu.findItem(R.id.action_menu4).setIcon(null).setVisible(false)
                }

                2 -> {
                    menu.findItem(R.id.action_menu4).setIcon(null).setVisible(false)
                    menu.findItem(R.id.action_menu4).setTitle(bean?.showText)
                        .setVisible(true).setEnabled(true)
                }

                3 -> {
                    menu.findItem(R.id.action_menu4).setIcon(R.drawable.nx_color_btn_detail)
                        .setVisible(true).setEnabled(true)
                }

                4 -> {
                    menu.findItem(R.id.action_menu4).setIcon(R.drawable.icon_scan)
                        .setVisible(true).setEnabled(true)
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
