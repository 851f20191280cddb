/*
 * Spaces grid items using spaces[0], [1], [4] and [5], and leaves offsets unset when fewer than
 * six are given.
 */
package com.heytap.store.homemodule.adapter.viewholder

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

internal class MultiScrollItemDecoration(var spanCount: Int = 1, var spaces: Array<Int> = arrayOf()) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        if (spaces.size < 6) return
        val pos = parent.getChildLayoutPosition(view)
        val itemCount = parent.adapter?.itemCount ?: Int.MAX_VALUE
        outRect.left = if (pos < spanCount) spaces[4] else spaces[0]
        outRect.right = if (pos + spanCount >= itemCount) spaces[5] else 0

        // 上下属性是除去spanCount后的spaceV * (spanCount - 1) / spanCount
        outRect.top = (pos % spanCount) * (spaces[1] / spanCount)
        outRect.bottom = spaces[1] - (pos % spanCount + 1) * (spaces[1] / spanCount)
    }

}
