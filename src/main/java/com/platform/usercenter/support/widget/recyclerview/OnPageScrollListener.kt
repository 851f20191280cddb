package com.platform.usercenter.support.widget.recyclerview

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener of a paged list: reports how far the list is scrolled from its top, and asks
 * for the next page when a downward scroll shows the last item.
 */
abstract class OnPageScrollListener : RecyclerView.OnScrollListener() {

    /** The distance in pixels that the list is scrolled from its top. */
    abstract fun onVerticalOffset(verticalOffset: Int)

    /** The last item is shown: load the next page. */
    abstract fun onLoadMore()

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        onVerticalOffset(recyclerView.computeVerticalScrollOffset())
        val layoutManager = recyclerView.layoutManager
        if (dy <= 0 || layoutManager !is LinearLayoutManager) {
            return
        }
        val itemCount = layoutManager.itemCount
        if (itemCount > 0 && layoutManager.findLastVisibleItemPosition() >= itemCount - 1) {
            onLoadMore()
        }
    }
}
