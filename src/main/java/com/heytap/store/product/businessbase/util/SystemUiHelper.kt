/*
 * Lets activity content draw behind the system bars. One helper clears the status bar colour and
 * requests dark bar icons. The other colours the navigation bar and extends layout beneath it.
 */
package com.heytap.store.product.businessbase.util

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.view.Window

/**
 * 设置activity全透明
 * */
fun Window.setActivityTranslucent() {
    // This assigns rather than adds flags, so any flags set earlier are cleared.
    // transparentNavBar, by contrast, ORs onto the existing flags.
    decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN.or(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR).or(View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR)
    statusBarColor = Color.TRANSPARENT
}

fun Window.transparentNavBar(backGroundColor: Int) {
    isNavigationBarContrastEnforced = false
    navigationBarColor = backGroundColor
    decorView.systemUiVisibility = decorView.systemUiVisibility.or(View.SYSTEM_UI_FLAG_LAYOUT_STABLE).or(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION).or(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN)
}

/**
 * 设置导航栏颜色，并让内容延伸到导航栏下方
 * */
fun Activity.transparentNavBar(backGroundColor: Int) {
    window.transparentNavBar(backGroundColor)
}
