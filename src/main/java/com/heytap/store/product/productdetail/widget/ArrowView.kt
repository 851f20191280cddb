/*
 * Draws a text label followed by a right-pointing open arrow, both centered on the line at 10 ×
 * density pixels. onMeasure measures the text and sizes the view to fit the text, the gap and the
 * arrow, ignoring the parent's constraints. onDraw then reuses that measured width to place the
 * arrow.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.text.TextPaint
import android.util.AttributeSet
import android.view.View
import com.heytap.store.platform.tools.SizeUtils

class ArrowView : View {

    /**
     * Relayouts and repaints; textWidth is recomputed in onMeasure.
     */
    private var config: ArrowConfig = ArrowConfig()
        set(value) {
            field = value
            paint.textSize = config.textSize
            requestLayout()
            invalidate()
        }
    private val paint: TextPaint = TextPaint().apply {
        textSize = 12 * Resources.getSystem().displayMetrics.density
        isAntiAlias = true
    }
    private var textWidth = 0f
    private val p = Path()

    constructor(context: Context?) : super(context)
    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        // 画文字
        paint.color = config.color
        paint.style = Paint.Style.FILL
        // Adding getDistance to the center line sets the baseline so that the glyphs are
        // vertically centered on that line.
        canvas?.drawText(config.text, 0f, (10) * Resources.getSystem().displayMetrics.density + getDistance(paint), paint)

        // 画箭头
        canvas?.translate(textWidth + config.space, 0f)
        p.reset()
        // With the default sizes, the chevron runs from y = 4 × density to its tip at 10 × density
        // and back to 16 × density.
        p.moveTo(0f, (10) * Resources.getSystem().displayMetrics.density - config.arrowHeight / 2)
        p.lineTo(config.arrowWidth, (10) * Resources.getSystem().displayMetrics.density)
        p.lineTo(0f, (10) * Resources.getSystem().displayMetrics.density + config.arrowHeight / 2)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 1 * Resources.getSystem().displayMetrics.density
        paint.color = config.color
        canvas?.drawPath(p, paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        textWidth = paint.measureText(config.text)
        setMeasuredDimension(
            (textWidth + config.space + config.arrowWidth + SizeUtils.dp2px(1)).toInt(),
            (SizeUtils.dp2px(20).toInt())
        )
    }

    //获取居中的距离
    private fun getDistance(fontPaint: Paint): Float {
        // Ascent is negative, so ascent -30 and descent 8 give 15 - 4 = 11, the baseline's offset
        // below the center line.
        return -fontPaint.fontMetrics.ascent / 2 - fontPaint.fontMetrics.descent / 2
    }

    fun config(init: ArrowConfig.() -> Unit) {
        // Each call starts from a fresh ArrowConfig, so any field not set in init goes back to its
        // default.
        config = ArrowConfig().apply(init)
    }

}
