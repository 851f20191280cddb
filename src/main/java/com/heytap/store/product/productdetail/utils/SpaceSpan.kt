/*
 * A span that replaces its covered text with empty horizontal space of a fixed width.
 */
package com.heytap.store.product.productdetail.utils

import android.graphics.Canvas
import android.graphics.Paint
import android.text.style.ReplacementSpan

internal class SpaceSpan constructor(
    //间距
    private val space: Int
) : ReplacementSpan() {
    /**
     * Draws nothing, so the covered characters stay invisible.
     */
    override fun draw(
        canvas: Canvas,
        text: CharSequence,
        start: Int,
        end: Int,
        x: Float,
        top: Int,
        y: Int,
        bottom: Int,
        paint: Paint
    ) = Unit

    /**
     * Width is always space, whatever the text or paint; fm is left unchanged.
     */
    override fun getSize(
        paint: Paint,
        text: CharSequence,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return space
    }

}
