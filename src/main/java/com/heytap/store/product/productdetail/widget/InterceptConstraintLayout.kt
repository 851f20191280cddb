/*
 * Makes every touch event dispatched to this layout first ask its parent, and through it the
 * ancestors, not to intercept, so its children keep the whole gesture.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.constraintlayout.widget.ConstraintLayout

/**
 * 触摸时禁止父布局拦截事件
 */
class InterceptConstraintLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defAttr: Int = 0
) : ConstraintLayout(context, attr, defAttr) {
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        parent?.requestDisallowInterceptTouchEvent(true)

        return super.dispatchTouchEvent(ev)
    }

    /**
     * Only delegates to the superclass implementation.
     */
    override fun performClick(): Boolean {
        return super.performClick()
    }

}
