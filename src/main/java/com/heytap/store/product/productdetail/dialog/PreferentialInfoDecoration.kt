/*
 * Adds a 4dp right gap after every RecyclerView item except the last one. With 5 items, positions
 * 0 to 3 get 4dp and position 4 gets none.
 */
package com.heytap.store.product.productdetail.dialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.platform.tools.SizeUtils

class PreferentialInfoDecoration : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(
        outRect: Rect,
        view: View,
        parent: RecyclerView,
        state: RecyclerView.State,
    ) {
        super.getItemOffsets(outRect, view, parent, state)
        // With an empty or missing adapter the limit becomes -1, so no item gets the gap.
        var position = parent.adapter?.itemCount ?: 0
        position -= 1
        if (parent.getChildLayoutPosition(view) < position) {
            outRect.right = SizeUtils.dp2px(4.0f)
        } else {
            outRect.right = 0
        }

    }

}
