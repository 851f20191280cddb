/*
 * Switches a coupon card between grey and normal drawing by putting a hardware layer with a colour
 * filter on the whole view, or by removing that layer.
 */
package com.heytap.store.homemodule.widget.coupon

import android.content.Context
import android.graphics.ColorMatrix
import android.graphics.ColorMatrixColorFilter
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * A coupon card that turns grey (drawn without colour) while its coupon cannot be claimed.
 */
class CouponViewGroup @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    fun setEnableGray(gray: Boolean) {
        if (gray) {
            val paint = Paint().apply {
                // Saturation 0 turns every drawn colour into its grey level, so the layer greys
                // all children at once.
                colorFilter = ColorMatrixColorFilter(ColorMatrix().apply { setSaturation(0f) })
            }
            setLayerType(LAYER_TYPE_HARDWARE, paint)
        } else {
            setLayerType(LAYER_TYPE_NONE, null)
        }
    }
}
