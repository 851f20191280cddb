/*
 * Wraps a horizontal list. On touch down it asks its parent not to intercept. On each move it
 * keeps that request only when the drag from the down point is more horizontal than vertical and
 * the list can still scroll in the matching direction.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import kotlin.math.abs

/**
 * 包着横向列表的布局：手指横向滑动且列表还能往该方向滚时，不让外层（ViewPager 等）截走手势。
 */
class InterceptLinearLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private var horizontalRecyclerView: RecyclerView? = null
    private var downX = 0f
    private var downY = 0f

    fun setHorizontalRecyclerView(recyclerView: RecyclerView?) {
        horizontalRecyclerView = recyclerView
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                downX = ev.x
                downY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                val dx = ev.x - downX
                val dy = ev.y - downY
                val list = horizontalRecyclerView
                // A left drag (dx < 0) checks scrolling toward the end. Example: dx -30 and dy 10,
                // with room to scroll, keeps the gesture; a null list or no room lets the parent
                // intercept.
                val keep = abs(dx) > abs(dy) && list != null && list.canScrollHorizontally(if (dx < 0) 1 else -1)
                parent?.requestDisallowInterceptTouchEvent(keep)
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
