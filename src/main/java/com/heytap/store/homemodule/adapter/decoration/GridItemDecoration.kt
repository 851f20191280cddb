package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Equal gaps of [spacing] pixels between the cells of a [spanCount]-column grid; with
 * [includeEdge] the outer left and right edges get the gap too, with [includeVerticalEdge] the top
 * of the first row and the bottom of the last.
 */
class GridItemDecoration @JvmOverloads constructor(
    private val spanCount: Int,
    private val spacing: Float,
    private val includeEdge: Boolean,
    private val includeVerticalEdge: Boolean = includeEdge
) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        val position = parent.getChildAdapterPosition(view)
        if (position < 0 || spanCount <= 0) return
        val column = position % spanCount
        val gap = spacing.toInt()
        if (includeEdge) {
            outRect.left = gap - column * gap / spanCount
            outRect.right = (column + 1) * gap / spanCount
        } else {
            outRect.left = column * gap / spanCount
            outRect.right = gap - (column + 1) * gap / spanCount
        }
        val count = parent.adapter?.itemCount ?: 0
        val lastRowStart = count - 1 - (count - 1) % spanCount
        outRect.top = if (position < spanCount) (if (includeVerticalEdge) gap else 0) else 0
        outRect.bottom = if (position >= lastRowStart) (if (includeVerticalEdge) gap else 0) else gap
    }
}
