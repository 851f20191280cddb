package com.heytap.store.product_support.util

import android.view.View
import android.view.ViewGroup
import com.heytap.store.product_support.widget.FlexibleTabView

/**
 * Folds the recommend tabs (hides their second titles) while the list below them is scrolled away
 * from its top, and unfolds them at the top.
 */
class NestedScrollHelper(private val tabLayout: View) {
    private var folded = false

    fun dealWithChildScrollEvents(isTop: Boolean) {
        val fold = !isTop
        if (fold == folded) return
        folded = fold
        forEachTab(tabLayout) { it.setFold(fold) }
    }

    private fun forEachTab(view: View, action: (FlexibleTabView) -> Unit) {
        if (view is FlexibleTabView) {
            action(view)
        } else if (view is ViewGroup) {
            for (i in 0 until view.childCount) forEachTab(view.getChildAt(i), action)
        }
    }
}
