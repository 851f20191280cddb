/*
 * Returns false from both touch methods, so the list neither intercepts nor consumes a touch and
 * events pass to its parent. Scrolling started from code still works.
 */
package com.heytap.store.splash.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.recyclerview.widget.RecyclerView

/**
 * 只自动滚动、不响应手指的列表（搜索框里轮播的热词）：触摸交给覆盖在上面的父布局处理点击。
 */
class ParentNoScrollRecyclerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RecyclerView(context, attrs, defStyleAttr) {

    override fun onInterceptTouchEvent(e: MotionEvent?): Boolean = false

    override fun onTouchEvent(e: MotionEvent?): Boolean = false
}
