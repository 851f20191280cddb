/*
 * Spaces items in a horizontal list. Every item except the last gets horizontalSpacing on its
 * right, and the last gets endSpacing. Only position 0 gets startSpacing on its left, and every
 * item gets the same top and bottom spacing.
 */
package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class LinearHorizontalItemDecoration(
    private val horizontalSpacing: Int = 0,
    private val startSpacing: Int = 0,
    private val endSpacing: Int = 0,
    private val topSpacing: Int = 0,
    private val bottomSpacing: Int = 0
) :
    RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        // Without an adapter, the offsets stay as super left them.
        val itemCount = parent.adapter?.itemCount ?: return
        val childPosition = parent.getChildLayoutPosition(view)
        outRect.right = if (childPosition < itemCount.dec()) {
            horizontalSpacing
        } else {
            endSpacing
        }

        outRect.left = if (childPosition == 0) {
            startSpacing
        } else {
            0
        }
        outRect.top = topSpacing
        outRect.bottom = bottomSpacing
    }
}
