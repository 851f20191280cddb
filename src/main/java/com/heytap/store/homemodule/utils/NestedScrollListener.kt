/*
 * Listens to scrolling of the home page's outer list and acts on whichever nested holder the
 * adapter currently exposes. It forwards scroll deltas to that holder, switches pull-to-refresh on
 * the refresh layout, and sets tab visibility through the fragment callback. Both handlers run on
 * every scroll event and again when scrolling goes idle. Each looks only at the last attached
 * child, and returns early if the holder has another type or no child is attached.
 */
package com.heytap.store.homemodule.utils

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recyclerview.ParentRecyclerView
import com.heytap.store.homemodule.adapter.HomeMainAdapter
import com.heytap.store.homemodule.adapter.viewholder.MultiRecommendViewHolder
import com.heytap.store.homemodule.adapter.viewholder.NestedRecommendFlowViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class NestedScrollListener(
    private val adapter: HomeMainAdapter,
    private val refreshLayout: SmartRefreshLayout,
    private val stateCallback: FragmentStateCallback
) : RecyclerView.OnScrollListener() {

    private fun handleNestedRecommendFlowScroll(view: RecyclerView, scrollState: Int, dx: Int = 0, dy: Int = 0) {
        val holder = adapter.currentNestedHolder as? NestedRecommendFlowViewHolder
            ?: return
        val childView = getLastChildView(view) ?: return
        holder.onParentScroll(dx, dy)
        val holderType = view.getChildViewHolder(childView).itemViewType
        val top = childView.top

        // Refresh is re-enabled from the callback's flag on each call, then turned off when the
        // last child's top is within 10 px of the top padding.
        refreshLayout.setEnableRefresh(!stateCallback.isDisablePullDownRefresh())
        if (holderType == 816) {
            if (top - stateCallback.getTopPadding() <= 10)
                refreshLayout.setEnableRefresh(false)
        }
    }

    private fun handleScroll(view: RecyclerView, scrollState: Int, dx: Int = 0, dy: Int = 0) {
        val holder = adapter.currentNestedHolder as? MultiRecommendViewHolder
            ?: return
        val childView = getLastChildView(view) ?: return
        holder.onParentScroll(dx, dy)
        val holderType = view.getChildViewHolder(childView).itemViewType
        val top = childView.top.toFloat()
        val parentFragment = stateCallback.getParentFragment()

        //父容器内recyclerview 固定不可滑动部分
        val topPadding = stateCallback.getTopPadding()
        //父容器吸顶tablayout高度
        val tabLayoutHeight = stateCallback.getTabLayoutHeight()
        refreshLayout.setEnableRefresh(!stateCallback.isDisablePullDownRefresh())
        if (holderType == 817) {
            if (top - topPadding <= 10) {
                refreshLayout.setEnableRefresh(false)
            }
            parentFragment?.run {
                val h = top - topPadding
                // Example with topPadding 120 and tabLayoutHeight 40: top 100 gives visibleTop 100
                // and a value of -0.5. At top 82 or less, visibleTop becomes 80 and the value
                // stays -1, so it ranges from 0 down to -1.
                if (h <= 0) {
                    // once the tab layout is fully scrolled past, clamp to its fully shown position
                    val visibleTop = if (tabLayoutHeight - (topPadding - top) - 2 <= 0) topPadding - tabLayoutHeight else top
                    stateCallback.changeTabVisible((visibleTop - topPadding) / tabLayoutHeight)
                } else {
                    stateCallback.changeTabVisible(0f)
                }
            }
            (view as? ParentRecyclerView)?.let {
                // Folds the holder's tab when the child list cannot scroll further up and the
                // parent has not reached its scroll end.
                holder.notifyTabFold(!it.isChildRecyclerViewCanScrollUp && !it.isScrollEnd)
            }
        }else{
            // When the last child is another type, a visible tab is reset to 0, but only if a
            // parent fragment exists.
            if (stateCallback.isTabVisible()) {
                parentFragment?.let {
                    stateCallback.changeTabVisible(0f)
                }
            }
        }
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            handleScroll(recyclerView, newState)
            handleNestedRecommendFlowScroll(recyclerView, newState)
        }
    }

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        handleScroll(recyclerView, 1, dx, dy)
        handleNestedRecommendFlowScroll(recyclerView, 1)
    }

    /**
     * With no children this asks for index -1, which gives null.
     */
    private fun getLastChildView(recyclerView: RecyclerView): View? {
        return recyclerView.getChildAt(recyclerView.childCount - 1)
    }
}
