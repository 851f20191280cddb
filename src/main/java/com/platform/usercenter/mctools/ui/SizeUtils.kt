package com.platform.usercenter.mctools.ui

import android.content.res.Resources

/**
 * dp to px with the system display density.
 */
object SizeUtils {

    fun dp2px(dpValue: Float): Int = (dpValue * Resources.getSystem().displayMetrics.density + 0.5f).toInt()
}
