/*
 * Holds corner-radius, circle and border settings. Each setter stores one value and returns this
 * same instance, so calls can be chained. The values are read back through the public properties.
 */
package com.heytap.store.platform.imageloader

/**
 * @description 圆角参数设置类
 */
open class RoundParams {

    var borderWidth: Float = 0f

    var borderColor: Int = 0

    var cornersRadii: FloatArray? = null

    var isRoundAsCircle = false

    fun setCornersRadius(radius: Float): RoundParams = setCornersRadius(radius, radius, radius, radius)

    fun setRoundAsCircle(roundAsCircle: Boolean): RoundParams {
        isRoundAsCircle = roundAsCircle
        return this
    }

    fun setBorderColor(borderColor: Int): RoundParams {
        this.borderColor = borderColor
        return this
    }

    fun setBorderWidth(borderWidth: Float): RoundParams {
        this.borderWidth = borderWidth
        return this
    }

    fun setCornersRadius(
        topLeftRadius: Float,
        topRightRadius: Float,
        bottomLeftRadius: Float,
        bottomRightRadius: Float
    ): RoundParams {
        // Builds a new four-element array in the order top-left, top-right, bottom-left,
        // bottom-right, replacing any earlier one; setCornersRadius(8f) yields [8, 8, 8, 8].
        cornersRadii = floatArrayOf(
            topLeftRadius,
            topRightRadius,
            bottomLeftRadius,
            bottomRightRadius
        )
        return this
    }

}
