/*
 * Converts dp and sp to pixels using the Application's density, adding 0.5 before truncating so
 * the result rounds: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
 */
package com.heytap.store.platform.tools

/**
 * 尺寸转换工具
 */
object SizeUtils {

    @JvmStatic
    fun dp2px(dpValue: Float): Int {
        val scale = ContextGetterUtils.getApp().resources.displayMetrics.density
        return (dpValue * scale + 0.5f).toInt()
    }

    @JvmStatic
    fun dp2px(dpValue: Int): Int = dp2px(dpValue.toFloat())

    @JvmStatic
    fun sp2px(spValue: Float): Int {
        val fontScale = ContextGetterUtils.getApp().resources.displayMetrics.scaledDensity
        return (spValue * fontScale + 0.5f).toInt()
    }
}
