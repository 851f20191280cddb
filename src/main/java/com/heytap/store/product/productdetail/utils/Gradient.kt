/*
 * Gradient drawable settings: a start and an end color, both white by default, and an orientation,
 * left to right by default.
 */
package com.heytap.store.product.productdetail.utils

import android.graphics.Color
import android.graphics.drawable.GradientDrawable

class Gradient {
    /**
     * endColor copies startColor only at construction.
     */
    var startColor: Int = Color.WHITE
    var endColor = startColor
    var orientation = GradientDrawable.Orientation.LEFT_RIGHT
}
