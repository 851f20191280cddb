package com.heytap.store.product_support.widget

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.SizeUtils

/**
 * Spaces a recommend list of [spanCount] cards per row: a gap between cards and rows, and
 * [firstRowPadding] above the first row.
 */
class TwoCardFlowDecoration(private val spanCount: Int = 2) : RecyclerView.ItemDecoration() {
    private val gap = SizeUtils.dp2px(8f)
    private var firstRowPadding = gap

    fun setFirstRowPadding(padding: Int) {
        firstRowPadding = padding
    }

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0) return
        val span = spanCount.coerceAtLeast(1)
        val column = position % span
        outRect.left = gap * (span - column) / span
        outRect.right = gap * (column + 1) / span
        outRect.top = if (position < span) firstRowPadding else 0
        outRect.bottom = gap
    }
}
