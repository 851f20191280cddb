/*
 * Adds a top gap of 6dp, converted to pixels, above every item in the list it decorates.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.core.util.DisplayUtil

/**
 * Horizontal decoration for single row products
 */
class HorSingleProductDecoration : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(
        outRect: Rect, view: View,
        parent: RecyclerView, state: RecyclerView.State
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // The base call zeroes all four sides first, so only the top gets an offset.
        outRect.top = DisplayUtil.dip2px(6f)
    }
}
