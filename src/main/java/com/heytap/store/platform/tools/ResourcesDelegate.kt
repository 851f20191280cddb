package com.heytap.store.platform.tools

import android.content.res.Resources
import android.graphics.drawable.Drawable

import androidx.annotation.ArrayRes
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.IdRes
import androidx.annotation.StringRes

/**
 * 显示操作的接口，用于获取资源数据
 */
interface ResourcesDelegate {
    /**
     * 获取资源对象
     */
    fun getResources(): Resources

    /**
     * 获取字符串值
     */
    fun getString(@StringRes stringRes: Int): String

    /**
     * 获取字符串值
     */
    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any?): String

    /**
     * 获取颜色值
     */
    fun getColor(@ColorRes colorResId: Int): Int

    /**
     * 获取字符串数组
     */
    fun getStringArray(@ArrayRes arrayResId: Int): Array<String>

    /**
     * 获取图片
     */
    fun getDrawable(@DrawableRes drawableResId: Int): Drawable

    /**
     * 获取像素尺寸
     */
    fun getDimension(@DimenRes dimenResId: Int): Float

    /**
     * 获取像素偏移量
     */
    fun getDimensionPixelOffset(@DimenRes dimenResId: Int): Int

    /**
     * 获取像素大小
     */
    fun getDimensionPixelSize(@DimenRes dimenResId: Int): Int = getResources().getDimensionPixelSize(dimenResId)

    /**
     * 获取资源路径
     */
    fun getResourcesPath(@IdRes resourcesId: Int): String
}
