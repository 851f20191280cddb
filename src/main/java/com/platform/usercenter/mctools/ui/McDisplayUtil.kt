package com.platform.usercenter.mctools.ui

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Point
import android.view.WindowManager

/**
 * Screen sizes, dp/px conversion, day/night state and the font-scale-free resources of the app.
 */
open class McDisplayUtil {
    companion object {

        @JvmStatic
        fun dip2px(context: Context?, dpValue: Float): Int = (dpValue * density(context) + 0.5f).toInt()

        @JvmStatic
        fun dip2px(context: Context?, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

        @JvmStatic
        fun dp2px(context: Context?, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

        @JvmStatic
        fun dpToPx(context: Context?, dpValue: Int): Int = dip2px(context, dpValue.toFloat())

        /** Pixels of the given dp, rounded down. */
        @JvmStatic
        fun getDp(context: Context?, dpValue: Float): Int = (dpValue * density(context)).toInt()

        @JvmStatic
        fun px2dip(context: Context?, pxValue: Int): Int = (pxValue / density(context) + 0.5f).toInt()

        /** True in day (light) mode, false in night mode. */
        @JvmStatic
        fun getDarkLightStatus(context: Context?): Boolean {
            if (context == null) {
                return true
            }
            val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            return mode != Configuration.UI_MODE_NIGHT_YES
        }

        /** Width of the app's display area in pixels. */
        @JvmStatic
        fun getScreenDisplayWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

        /** Full width of the screen in pixels, system bars included. */
        @JvmStatic
        fun getRealScreenWidth(context: Context): Int {
            val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager?
                ?: return getScreenDisplayWidth(context)
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }

        /**
         * The resources with the font scale set back to 1, so that text sizes don't follow the
         * system font size.
         */
        @JvmStatic
        fun getFontNoScaleResource(context: Context?, resources: Resources?): Resources? {
            if (resources == null) {
                return null
            }
            val configuration = resources.configuration
            if (configuration.fontScale != 1.0f) {
                configuration.fontScale = 1.0f
                resources.updateConfiguration(configuration, resources.displayMetrics)
            }
            return resources
        }

        private fun density(context: Context?): Float =
            (context?.resources ?: Resources.getSystem()).displayMetrics.density
    }
}
