package com.heytap.store.product.productdetail.utils

import android.graphics.drawable.GradientDrawable

class Gradient {
    /**
     * -0x1 is 0xFFFFFFFF, opaque white. endColor copies startColor only at construction.
     */
    var startColor: Int = -0x1
    var endColor = startColor
    var orientation = GradientDrawable.Orientation.LEFT_RIGHT
}
