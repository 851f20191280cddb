package com.platform.usercenter.mctools.ui

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.provider.Settings
import android.view.View

/**
 * The navigation bar: gesture navigation, drawing under it and its colour.
 */
open class NavigationUtils {
    companion object {
        /** navigation_mode 2 is gesture navigation. */
        private const val NAV_MODE_GESTURE = 2

        @JvmStatic
        fun isGestureNavMode(context: Context?): Boolean {
            if (context == null) {
                return false
            }
            return try {
                Settings.Secure.getInt(context.contentResolver, "navigation_mode", 0) == NAV_MODE_GESTURE
            } catch (e: RuntimeException) {
                false
            }
        }

        /** Lets the page draw under a transparent navigation bar. */
        @JvmStatic
        fun immerseNavigation(activity: Activity) {
            val window = activity.window
            val decor = window.decorView
            decor.systemUiVisibility = decor.systemUiVisibility or
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            window.navigationBarColor = Color.TRANSPARENT
        }

        @JvmStatic
        fun tintNavigationColor(activity: Activity, color: Int) {
            activity.window.navigationBarColor = color
        }

        /** Adds the status bar height to the view's top padding, so it starts below the bar. */
        @JvmStatic
        fun addStatusBarHeightToPage(@Suppress("UNUSED_PARAMETER") activity: Activity?, view: View?) {
            view?.setPadding(view.paddingLeft, view.paddingTop + BarUtils.getStatusBarHeight(),
                view.paddingRight, view.paddingBottom)
        }
    }
}
