/*
 * Looks up the named dimension in the platform's own resources and returns its pixel size, or 0
 * when the device defines no such dimension.
 */
package com.platform.usercenter.mctools.ui

import android.content.res.Resources

/**
 * Heights of the system bars, from the system dimensions.
 */
open class BarUtils {
    companion object {
        @JvmStatic
        fun getStatusBarHeight(): Int = systemDimen("status_bar_height")

        @JvmStatic
        fun getNavBarHeight(): Int = systemDimen("navigation_bar_height")

        private fun systemDimen(name: String): Int {
            val resources = Resources.getSystem()
            val id = resources.getIdentifier(name, "dimen", "android")
            // getIdentifier gives 0 for an unknown name, which the id > 0 check catches.
            return if (id > 0) resources.getDimensionPixelSize(id) else 0
        }
    }
}
