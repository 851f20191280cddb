/*
 * Hit-tests the visible items of this list on every touch event and remembers the RecyclerView
 * nested in the touched item as targetChild. requestDisallowInterceptTouchEvent then lets a
 * child's disallow request through only while that targetChild is being dragged, so otherwise this
 * list keeps the right to intercept and take the gesture itself. Each ACTION_DOWN also stops this
 * list's own scroll before the event is dispatched. Every constructor sets the same custom touch
 * slop, so the threshold applies however the view is created.
 */
package com.platform.usercenter.support.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import androidx.recyclerview.widget.COUIRecyclerView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.platform.usercenter.mctools.ui.McDisplayUtil

/**
 * 自定义COUIRecyclerView，用于处理七彩Banner和Banner下的内容切换
 */

class VipPortalRecyclerView : COUIRecyclerView {


    /**
     * 滑动子控件
     */
    private var targetChild: RecyclerView? = null

    /**
     * All three constructors pass CAN_MOVE_DISTANCE_SIZE_DP through McDisplayUtil.dp2px to
     * setCustomTouchSlop, so the slop is the same whether the view is built in code or inflated
     * with attributes or a style.
     */
    constructor(context: Context) : super(context) {
        setCustomTouchSlop(McDisplayUtil.dp2px(getContext(), CAN_MOVE_DISTANCE_SIZE_DP))
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        setCustomTouchSlop(McDisplayUtil.dp2px(getContext(), CAN_MOVE_DISTANCE_SIZE_DP))
    }

    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        setCustomTouchSlop(McDisplayUtil.dp2px(getContext(), CAN_MOVE_DISTANCE_SIZE_DP))
    }

    /**
     * Depth-first, pre-order search that returns the first RecyclerView at or below group. A plain
     * View returns null, and a RecyclerView is returned itself without searching its own children.
     * Example: an item laid out as LinearLayout holding a TextView and a RecyclerView yields that
     * inner RecyclerView.
     */
    private fun findRecyclerView(group: View): RecyclerView? {
        if (group !is ViewGroup) {
            return null
        }
        if (group is RecyclerView) {
            return group
        }
        for (child in group.children) {
            findRecyclerView(child)?.let {
                return it
            }
        }
        return null
    }


    /**
     * 寻找触控到的子控件
     */
    private fun findScrollingChildRecyclerView(e: MotionEvent) {
        // Needs a LinearLayoutManager, since the cast throws for any other kind; with no layout
        // manager set the method does nothing.
        layoutManager?.let { lm ->
            val llm: LinearLayoutManager = lm as LinearLayoutManager
            val startIndex = llm.findFirstVisibleItemPosition()
            val endIndex = llm.findLastVisibleItemPosition()
            for (i in startIndex..endIndex) {
                val child = lm.findViewByPosition(i) ?: continue
                val location = IntArray(LOCATION_ARRAY_LENGTH)
                child.getLocationInWindow(location)
                val selfLocation = IntArray(LOCATION_ARRAY_LENGTH)
                getLocationInWindow(selfLocation)
                // The item's window position minus this view's window position gives the item's
                // place in this view's own coordinates, which is what the event's x and y use
                // here. Example: item at window y 500, this view at window y 200, so childY is
                // 300, and with measuredHeight 400 the vertical range is 300..700.
                val childX = location[LOCATION_X_ARRAY_INDEX] - selfLocation[LOCATION_X_ARRAY_INDEX]
                val childY = location[LOCATION_Y_ARRAY_LENGTH] - selfLocation[LOCATION_Y_ARRAY_LENGTH]
                val childEndX = childX + child.measuredWidth
                val childEndY = childY + child.measuredHeight
                // Both ranges are inclusive, so a touch exactly on an edge counts as inside. The
                // first item hit ends the search even if it holds no RecyclerView, and in that
                // case targetChild keeps its previous value.
                if (e.y in childY.toFloat()..childEndY.toFloat() && e.x in childX.toFloat()..childEndX.toFloat()
                ) {
                    findRecyclerView(child)?.let {
                        targetChild = it
                    }
                    break
                }
            }
        }
    }

    /**
     * The hit test runs for every event, not just ACTION_DOWN, so targetChild follows the finger
     * across items during a gesture.
     */
    override fun dispatchTouchEvent(action: MotionEvent): Boolean {
        if (action.action == MotionEvent.ACTION_DOWN) stopScroll()
        findScrollingChildRecyclerView(action)
        return super.dispatchTouchEvent(action)
    }

    /**
     * When a request is dropped, neither this view's disallow flag nor any ancestor's is set, so
     * this list can still intercept. With targetChild null the check fails and every request is
     * dropped.
     */
    override fun requestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
        // 只有子RecyclerView正在拖动时，才向上传递禁止拦截的请求
        if (targetChild?.scrollState == SCROLL_STATE_DRAGGING) {
            super.requestDisallowInterceptTouchEvent(disallowIntercept)
        }
    }

    companion object {

        /**
         * 可以滑动Banner的距离，单位dp
         */
        const val CAN_MOVE_DISTANCE_SIZE_DP = 12

        /**
         * Size and indexes for the int pair filled by getLocationInWindow, which stores x at index
         * 0 and y at index 1.
         */
        const val LOCATION_ARRAY_LENGTH = 2

        const val LOCATION_X_ARRAY_INDEX = 0

        const val LOCATION_Y_ARRAY_LENGTH = 1

    }


}
