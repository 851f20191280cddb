/*
 * Outer list that hands scrolling over to the child list found through an INestView adapter. A
 * downward fling records its velocity. When scrolling goes idle with the outer list at its end,
 * that same recorded velocity is replayed as a fling on the child. While the outer list is at its
 * end and the child is not at its top, interception is refused, so the child keeps receiving
 * touches.
 */
package com.heytap.store.base.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView
import com.heytap.store.base.widget.recycler.INestView

/**
 * 首页外层列表：最底部嵌着一个 ChildRecyclerView（适配器实现 INestView）。外层滚到底后，手势与惯性交给子列表；
 * 子列表回到顶部后再交还外层。
 */
open class ParentRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    /**
     * Holds only positive values. It is cleared after being handed to the child and overwritten by
     * the next fling.
     */
    private var pendingFlingVelocityY = 0

    init {
        addOnScrollListener(object : OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == SCROLL_STATE_IDLE && pendingFlingVelocityY > 0 && isScrollEnd) {
                    currentChild()?.fling(0, pendingFlingVelocityY)
                    pendingFlingVelocityY = 0
                }
            }
        })
    }

    /** 纵向列表；AccuracyOffsetYLinearLayoutManager 给出精确的纵向滚动距离 */
    fun initLayoutManager() {
        layoutManager = AccuracyOffsetYLinearLayoutManager(context)
    }

    /** 外层已滚到底 */
    val isScrollEnd: Boolean
        get() = !canScrollVertically(1)

    /** 子列表还能向上滚（没到顶） */
    val isChildRecyclerViewCanScrollUp: Boolean
        get() = currentChild()?.canScrollVertically(-1) ?: false

    private fun currentChild(): ChildRecyclerView? = (adapter as? INestView)?.getCurrentChildRv()

    override fun fling(velocityX: Int, velocityY: Int): Boolean {
        // A negative or zero velocity stores 0, so it never reaches the child.
        pendingFlingVelocityY = if (velocityY > 0) velocityY else 0
        return super.fling(velocityX, velocityY)
    }

    override fun onInterceptTouchEvent(e: MotionEvent): Boolean {
        // Once the outer list is at its end and the child is scrolled into, the child keeps the gesture.
        if (isScrollEnd && isChildRecyclerViewCanScrollUp) return false
        return super.onInterceptTouchEvent(e)
    }
}
