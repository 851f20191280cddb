/*
 * A text span that changes the paint's typeface for both drawing and measuring. It uses either a
 * fixed Typeface or a family name resolved with the paint's current style. When the resolved
 * family lacks bold or italic, those are emulated with fake bold or a negative skew.
 */
package com.heytap.store.product.productdetail.widget

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.MetricAffectingSpan

class FontSpan private constructor(
    private val family: String?,
    private val typeface: Typeface?
) : MetricAffectingSpan() {

    constructor(family: String) : this(family, null)

    constructor(typeface: Typeface) : this(null, typeface)

    private fun applyFontFamily(paint: Paint, family: String) {
        val oldStyle = paint.typeface?.style ?: Typeface.NORMAL
        val newTypeface = Typeface.create(family, oldStyle)
        // Emulate the style bits the new typeface cannot provide itself
        val fake = oldStyle and newTypeface.style.inv()
        // Example: old style BOLD_ITALIC (3) and a family that resolves to ITALIC (2) gives fake =
        // 3 and not 2 = 1, so only bold is faked.
        if (fake and Typeface.BOLD != 0) {
            paint.isFakeBoldText = true
        }
        if (fake and Typeface.ITALIC != 0) {
            paint.textSkewX = -0.25f
        }
        paint.typeface = newTypeface
    }

    private fun updateTypeface(paint: Paint) {
        // A given Typeface takes priority over a family; with neither set the paint is left
        // unchanged.
        if (typeface != null) {
            paint.typeface = typeface
        } else if (this.family != null) {
            applyFontFamily(paint, this.family)
        }
    }

    override fun updateDrawState(ds: TextPaint) {
        updateTypeface(ds)
    }

    override fun updateMeasureState(paint: TextPaint) {
        updateTypeface(paint)
    }

}
