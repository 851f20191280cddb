/*
 * Reads device brand and model from Build, mapping null to an empty string, and screen pixel sizes
 * from the Application's display metrics, so ContextGetterUtils must be initialized first.
 */
package com.heytap.store.platform.tools

import android.os.Build

/**
 * 设备信息工具
 */
object DeviceUtils {

    @JvmStatic
    fun getBrand(): String = Build.BRAND ?: ""

    @JvmStatic
    fun getPhoneModel(): String = Build.MODEL ?: ""

    @JvmStatic
    fun getScreenWidth(): Int = ContextGetterUtils.getApp().resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(): Int = ContextGetterUtils.getApp().resources.displayMetrics.heightPixels

    val screenWidth: Int
        @JvmName("screenWidth") get() = getScreenWidth()
}
