/*
 * Settings for ArrowView's label and arrow; the size defaults are pixel values scaled by the
 * system display density when an instance is created.
 */
package com.heytap.store.product.productdetail.widget

import android.content.res.Resources
import android.graphics.Color

class ArrowConfig(
    var color: Int = Color.BLACK,
    var text: String = "",
    var textSize: Float = (12 * Resources.getSystem().displayMetrics.density),
    var space: Float = 10 * Resources.getSystem().displayMetrics.density,
    var arrowWidth: Float = 6 * Resources.getSystem().displayMetrics.density,
    var arrowHeight: Float = 12 * Resources.getSystem().displayMetrics.density
)
