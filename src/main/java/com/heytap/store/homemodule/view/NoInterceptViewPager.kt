package com.heytap.store.homemodule.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import com.heytap.store.sdk.R

/**
 * A ViewPager that leaves a touch to its child when the touched child (or a view around the touch
 * inside it) carries a tag under [DO_NOT_INTERCEPT_KEY], e.g. a list that scrolls sideways.
 */
open class NoInterceptViewPager : ViewPager {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        if (hasNoInterceptChild(this, ev.rawX.toInt(), ev.rawY.toInt())) return false
        return try {
            super.onInterceptTouchEvent(ev)
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    private fun hasNoInterceptChild(group: ViewGroup, x: Int, y: Int): Boolean {
        val rect = Rect()
        for (i in 0 until group.childCount) {
            val child: View = group.getChildAt(i)
            if (child.visibility != View.VISIBLE || !child.getGlobalVisibleRect(rect) || !rect.contains(x, y)) continue
            if (child.getTag(DO_NOT_INTERCEPT_KEY) != null) return true
            if (child is ViewGroup && hasNoInterceptChild(child, x, y)) return true
        }
        return false
    }

    companion object {
        @JvmField
        val DO_NOT_INTERCEPT_KEY = R.id.pf_home_do_not_intercept
    }
}
