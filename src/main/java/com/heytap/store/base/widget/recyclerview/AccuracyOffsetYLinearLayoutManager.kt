/*
 * Caches the height of each laid-out child by position after every layout. The vertical offset is
 * the sum of the heights above the first visible item plus how far that item is scrolled past the
 * top. Example: heights 100 and 150 for positions 0 and 1, and first visible item 2 with top -30,
 * give 30 + 250 = 280.
 */
package com.heytap.store.base.widget.recyclerview

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * 记住每个条目的高度，由此算出精确的纵向滚动距离 moreAccuracyScrollYOffset（条目高度不一时 computeVerticalScrollOffset 只是估算）。
 */
class AccuracyOffsetYLinearLayoutManager(context: Context) : LinearLayoutManager(context) {

    private val heights = HashMap<Int, Int>()

    override fun onLayoutCompleted(state: RecyclerView.State?) {
        super.onLayoutCompleted(state)
        for (i in 0 until childCount) {
            val child = getChildAt(i) ?: continue
            heights[getPosition(child)] = child.height
        }
    }

    val moreAccuracyScrollYOffset: Int
        get() {
            if (childCount == 0) return 0
            val first = findFirstVisibleItemPosition()
            val firstView = findViewByPosition(first) ?: return 0
            var offset = -firstView.top
            // A position that has never been laid out counts as 0, and cached heights are not
            // cleared when items change.
            for (i in 0 until first) offset += heights[i] ?: 0
            return offset
        }
}
