/*
 * Abstract pager indicator: attach builds the subclass view, adds it to the parent and then calls
 * init, so init can rely on indexView being set; handleItemChanged is left to the owning pager.
 */
package com.heytap.store.platform.imagepicker.gallerypager

import android.content.Context
import android.view.View
import android.view.ViewGroup

/**
 * GalleryViewPager 的页码视图：createView 建出视图（自带 LayoutParams），init / handleItemChanged 更新页码。
 */
abstract class IndexView {

    var indexView: View? = null
        private set

    abstract fun createView(context: Context?): View

    abstract fun init(position: Int, count: Int)

    abstract fun handleItemChanged(position: Int, count: Int)

    /** 建出视图并加到 parent 上 */
    fun attach(parent: ViewGroup, position: Int, count: Int) {
        // Drops the view from an earlier attach, so repeated calls leave a single indicator in the
        // parent.
        indexView?.let { parent.removeView(it) }
        val view = createView(parent.context)
        indexView = view
        parent.addView(view)
        init(position, count)
    }
}
