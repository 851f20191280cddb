/*
 * Layout whose clickability follows its alpha: any alpha above 0 makes it clickable. At 0 or
 * below, dispatchTouchEvent returns false at once, so neither the layout nor its children receive
 * the touch.
 */
package com.heytap.store.base.widget.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 整体透明度由外部（标题栏滚动）控制的 ConstraintLayout：透明度为 0 时不接收点击。
 */
class AlphaControlConstraintLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    override fun setAlpha(alpha: Float) {
        super.setAlpha(alpha)
        isClickable = alpha > 0f
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (alpha <= 0f) return false
        return super.dispatchTouchEvent(ev)
    }
}
