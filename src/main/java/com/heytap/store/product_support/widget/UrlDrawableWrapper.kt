/*
 * Holds a loaded drawable and scales it to a set height while keeping its aspect ratio; draw hands
 * all drawing to that drawable.
 */
package com.heytap.store.product_support.widget

import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable

internal class UrlDrawableWrapper : BitmapDrawable() {

    var drawable: Drawable? = null

    fun setDrawable(drawable: Drawable, maxWidth: Float) {
        this.drawable = drawable
        // maxWidth acts as the height; a 200x100 drawable with maxWidth 50 gets bounds 100 wide
        // and 50 high.
        val intrinsicWidth: Int = (drawable.intrinsicWidth.toFloat() / drawable.intrinsicHeight * maxWidth).toInt()
        val intrinsicHeight: Int = maxWidth.toInt()
        setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        this.drawable!!.setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        invalidateSelf()
    }

    override fun draw(canvas: Canvas) {
        drawable?.draw(canvas)
    }

}
