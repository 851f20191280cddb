package com.heytap.store.base.core.util

import android.net.Uri

/**
 * 从图片链接中取原图尺寸（链接带 _宽x高、宽x高 或 w=、h= 参数），按屏宽换算显示高度。
 */
object ImageSizeUtil {

    private val SIZE_IN_NAME = Regex("(\\d{2,5})[xX*](\\d{2,5})")

    /** [宽, 高]，取不到时为 [0, 0] */
    @JvmStatic
    fun getImageSize(url: String?): IntArray {
        if (url.isNullOrEmpty()) return intArrayOf(0, 0)
        try {
            val uri = Uri.parse(url)
            val w = uri.getQueryParameter("w")?.toIntOrNull()
            val h = uri.getQueryParameter("h")?.toIntOrNull()
            if (w != null && h != null) return intArrayOf(w, h)
        } catch (ignore: Exception) {
        }
        val name = url.substringBefore('?').substringAfterLast('/')
        val match = SIZE_IN_NAME.findAll(name).lastOrNull() ?: return intArrayOf(0, 0)
        return intArrayOf(match.groupValues[1].toInt(), match.groupValues[2].toInt())
    }

    @JvmStatic
    fun getImageOriginalWight(url: String?): Int = getImageSize(url)[0]

    @JvmStatic
    fun getImageOriginalHeight(url: String?): Int = getImageSize(url)[1]

    /** 图片铺满（屏宽 - edge）时的高度，取不到尺寸时为 0 */
    @JvmStatic
    @JvmOverloads
    fun getImageScaleHeight(url: String?, edge: Int = 0): Int {
        val size = getImageSize(url)
        if (size[0] <= 0) return 0
        val width = DisplayUtil.getScreenWidth(com.heytap.store.platform.tools.ContextGetterUtils.getApp()) - edge
        return size[1] * width / size[0]
    }
}
