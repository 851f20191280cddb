package com.platform.usercenter.mctools.ui

import android.os.SystemClock
import android.view.View

/**
 * A click listener that ignores a click coming less than 500 ms after the last one it passed on.
 */
abstract class NoDoubleClickListener : View.OnClickListener {
    private var mLastClickTime = 0L

    final override fun onClick(v: View) {
        val now = SystemClock.elapsedRealtime()
        if (now - mLastClickTime >= MIN_CLICK_DELAY_TIME) {
            mLastClickTime = now
            onNoDoubleClick(v)
        }
    }

    abstract fun onNoDoubleClick(v: View)

    private companion object {
        const val MIN_CLICK_DELAY_TIME = 500L
    }
}
