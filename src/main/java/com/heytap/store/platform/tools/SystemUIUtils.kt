/*
 * Reads the status bar height from the platform dimen resource, returning 0 when it is undefined,
 * and makes an Activity's status bar transparent with the content laid out beneath it.
 */
package com.heytap.store.platform.tools

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.WindowManager

/**
 * 系统栏工具
 */
object SystemUIUtils {

    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = ContextGetterUtils.getApp().resources
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }

    /** 状态栏透明，内容延伸到状态栏下 */
    @JvmStatic
    fun transparentStatusBar(activity: Activity) {
        val window = activity.window
        // The status bar color only takes effect when the translucent flag is cleared and the
        // window draws system bar backgrounds, so both flag changes come before the color is set.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.decorView.systemUiVisibility = window.decorView.systemUiVisibility or
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        window.statusBarColor = Color.TRANSPARENT
    }
}
