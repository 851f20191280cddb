/*
 * A TabLayout that swallows every touch event while its alpha is at or below a threshold, 0.8 by
 * default. Only setAlpha recomputes touchability, so a new threshold takes effect on the next
 * setAlpha call.
 */
package com.heytap.store.homemodule.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

import com.google.android.material.tabs.TabLayout

/**
 * @Desc: 改进可透明化控制的Tablayout
 */
class AlphaControlTabLayout @JvmOverloads constructor(
    context: Context,
    attr: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TabLayout(context, attr, defStyleAttr), IAlphaControlViewGroup {

    private var touchable = true
    private var threshold = 0.8f

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        if (!touchable) {
            // Returning true marks the event as handled, so no tab receives it.
            return true
        }
        return super.dispatchTouchEvent(ev)
    }

    override fun setAlpha(alpha: Float) {
        touchable = alpha > threshold
        super.setAlpha(alpha)
    }

    override fun setAlphaThreshold(threshold: Float) {
        this.threshold = threshold
    }

}
