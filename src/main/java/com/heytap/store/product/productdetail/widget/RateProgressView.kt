/*
 * Draws a two-layer rounded bar across the view's full size. First comes a track in the bar colour
 * at 20% alpha, then a fill in the full colour whose width scales with progress. Changing either
 * property invalidates the view so it redraws.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.heytap.store.product.productdetail.utils.changeAlpha

/**
 * A flat rounded bar: the track in the bar colour at 20% alpha, filled to progress (0..1).
 */
class RateProgressView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : View(context, attrs) {

    var progressBarColor: Int = Color.BLACK
        set(value) {
            field = value
            invalidate()
        }

    var progress: Float = 0f
        set(value) {
            // Values outside 0..1 are clamped, so 1.5 becomes 1 and -0.2 becomes 0, and the fill
            // never runs past the track.
            field = value.coerceIn(0f, 1f)
            invalidate()
        }

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val rect = RectF()

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val radius = height / 2f
        paint.color = progressBarColor.changeAlpha(0.2f)
        rect.set(0f, 0f, width.toFloat(), height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
        paint.color = progressBarColor
        // The fill width scales with progress: a width of 200 px at progress 0.25 fills 50 px,
        // with the same half-height corner radius as the track.
        rect.set(0f, 0f, width * progress, height.toFloat())
        canvas.drawRoundRect(rect, radius, radius, paint)
    }
}
