/*
 * Nested vertical list that asks its parent not to intercept on touch down, and keeps asking on
 * each move except while the finger moves downward with this list already at its top. In that case
 * the outer list can take the gesture. It also carries scroll state across a layout-manager swap:
 * the old manager's saved state is held until restoreSaveState hands it to the current manager.
 */
package com.heytap.store.base.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 嵌在 ParentRecyclerView 底部的子列表：自己滚到顶后继续下拉时，把手势交还父列表。
 */
open class ChildRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    private var lastY = 0f

    /** 已滚到顶部（不能再向上滚） */
    fun isScrollTop(): Boolean = !canScrollVertically(-1)

    private var savedLayoutState: android.os.Parcelable? = null

    /** 换布局管理器时记下旧的滚动位置，由 restoreSaveState() 交给新的 */
    override fun setLayoutManager(layout: LayoutManager?) {
        savedLayoutState = layoutManager?.onSaveInstanceState()
        super.setLayoutManager(layout)
    }

    fun restoreSaveState() {
        // Restores at most once, because a second call finds null and does nothing.
        savedLayoutState?.let { layoutManager?.onRestoreInstanceState(it) }
        savedLayoutState = null
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                lastY = ev.y
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // The direction is measured from the previous event, not from the down point.
                // Example: lastY 100 and then y 110 is a pull down, and if the list is at its top
                // the parent may intercept.
                val pullDown = ev.y - lastY > 0
                lastY = ev.y
                parent?.requestDisallowInterceptTouchEvent(!(pullDown && isScrollTop()))
            }
        }
        return super.dispatchTouchEvent(ev)
    }
}
