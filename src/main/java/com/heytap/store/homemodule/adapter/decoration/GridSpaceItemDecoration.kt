/*
 * Spreads the outer margins and the between-cell spacing over a GridLayoutManager grid so that
 * every cell gets the same total horizontal and vertical offset. For each child, getItemOffsets
 * reads its span index, span size and row from the spanSizeLookup. It works out an average share
 * per cell, then builds each side as an arithmetic progression that starts from the outer margin.
 * No state is kept besides the constructor values.
 */
package com.heytap.store.homemodule.adapter.decoration

import android.graphics.Rect
import android.view.View
import androidx.core.text.TextUtilsCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import java.util.Locale

class GridSpaceItemDecoration(
    private val start: Int = 0,
    private val end: Int = 0,
    private val top: Int = 0,
    private val bottom: Int = 0,
    private val horizontalSpacing: Int = 0,
    private val verticalSpacing: Int = 0,
) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        super.getItemOffsets(outRect, view, parent, state)
        val layoutManager = parent.layoutManager
        // Without a GridLayoutManager or an adapter, the offsets stay as super left them.
        val gridManager = layoutManager as? GridLayoutManager ?: return
        val itemCount = parent.adapter?.itemCount ?: return
        val spanCount = gridManager.spanCount
        val currentPosition = parent.getChildLayoutPosition(view)

        val spanSizeLookup = gridManager.spanSizeLookup

        val currentSpanSize = spanSizeLookup.getSpanSize(currentPosition)
        val currentSpanIndex = spanSizeLookup.getSpanIndex(currentPosition, spanCount)
        val currentSpanGroupIndex = spanSizeLookup.getSpanGroupIndex(currentPosition, spanCount)

        val isRtl = TextUtilsCompat.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

        // 总共有多少行
        val totalRow = spanSizeLookup.getSpanGroupIndex(itemCount.dec(), spanCount).inc()

        // This is the vertical space each row gets. Integer division truncates, so when the total
        // does not divide evenly the rows come out slightly uneven.
        val verticalSizeAvg = (top + bottom + verticalSpacing * totalRow.dec()) / totalRow
        // Example: start=10, end=10, horizontalSpacing=8, spanCount=3 gives (10+10+16)/3=12.
        val horizontalSizeAvg = (start + end + horizontalSpacing * spanCount.dec()) / spanCount

        // With the numbers above, column 0 starts at 10 and column 1 at 10+1*(8-12)=6. Column 0's
        // end is 10+2*(-4)=2, so the gap between them is 2+6=8, and each cell totals 12.
        val startOffset = calculateStartOffsets(currentSpanIndex, horizontalSizeAvg)
        // Counts the columns to the right of the item's last span, so a wide cell is measured from
        // its trailing edge.
        val endOffset = calculateEndOffset(spanCount.dec() - currentSpanSize.dec() - currentSpanIndex, horizontalSizeAvg)

        val topOffset = calculateTopOffsets(currentSpanGroupIndex, verticalSizeAvg)
        val bottomOffset = calculateBottomOffsets(totalRow.dec() - currentSpanGroupIndex, verticalSizeAvg)

        // Start and end are swapped for right-to-left text, judged from the default locale rather
        // than from the view.
        val offsetPair = if (isRtl) {
            endOffset to startOffset
        } else {
            startOffset to endOffset
        }

        outRect.set(
            offsetPair.first,
            topOffset,
            offsetPair.second,
            bottomOffset
        )
    }

    private fun calculateStartOffsets(currentSpanIndex: Int, horizontalSizeAvg: Int) =
        calculateOffset(start, currentSpanIndex, horizontalSpacing - horizontalSizeAvg)

    private fun calculateEndOffset(diff: Int, horizontalSizeAvg: Int) =
        calculateOffset( end, diff, horizontalSpacing - horizontalSizeAvg)

    private fun calculateTopOffsets(diff: Int, verticalSizeAvg: Int) =
        calculateOffset(top, diff, verticalSpacing - verticalSizeAvg)

    private fun calculateBottomOffsets(diff: Int, verticalSizeAvg: Int) =
        calculateOffset(bottom, diff, verticalSpacing - verticalSizeAvg)

    private fun calculateOffset(initialValue: Int, previousValueCount: Int, commonDifference: Int) =
        initialValue + previousValueCount * commonDifference
}
