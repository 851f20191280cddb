/*
 * Passes a click to onNoFastClick only if at least interval ms (500 by default) have passed since
 * the last click it passed.
 */
package com.heytap.store.base.core.listener

import android.view.View

/**
 * 防连点：距上次放行不足 interval 毫秒的点击被忽略。
 */
abstract class NoFastClickListener @JvmOverloads constructor(private val interval: Long = FAST_CLICK_INTERVAL) :
    View.OnClickListener {

    private var lastClickTime = 0L

    final override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // Example: with interval 500, clicks at 1000 and 1300 ms mean the second is dropped, and
        // lastClickTime stays 1000.
        if (now - lastClickTime < interval) return
        lastClickTime = now
        onNoFastClick(v)
    }

    abstract fun onNoFastClick(view: View)

    companion object {
        const val FAST_CLICK_INTERVAL = 500L
    }
}
