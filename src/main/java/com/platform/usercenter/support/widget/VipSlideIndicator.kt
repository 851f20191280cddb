/*
 * Draws a horizontal track as a rounded rectangle, with a shorter rounded thumb inside it placed
 * by a fraction from 0 to 1 set through setSlide. Attributes supply the corner radius, the thumb
 * width and both colors. onMeasure sizes the view and caps the radius and thumb width to fit it.
 * RTL layouts are handled by mirroring the whole view rather than by changing the drawing math.
 */
package com.platform.usercenter.support.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import com.platform.usercenter.oplus.member.R

class VipSlideIndicator : View {
    private var paint = Paint()
    private var bgRectF = RectF()

    /**
     * The defaults convert dp to pixels rounded to the nearest whole number: 3 dp at density 2.75
     * is 8.25, which gives 8 px.
     */
    private var defaultHeight = Math
        .rint((DEFAULT_HEIGHT_DP * resources.displayMetrics.density).toDouble())
        .toFloat().toInt()

    private var defaultWidth = Math
        .rint((DEFAULT_WIDTH_DP * resources.displayMetrics.density).toDouble())
        .toFloat().toInt()

    private var height: Int = defaultHeight
    private var width: Int = defaultWidth
    private var indicatorRadius: Int = 0
    private var slideSize: Int = 0
    private var slideBgColor: Int = 0
    private var slideColor: Int = 0
    private var slide: Float = 0.toFloat()

    constructor(context: Context) : this(context, null)

    /**
     * Attributes are read only when attrs is not null. With null attrs, as from the one-argument
     * constructor, both colors stay 0 (fully transparent), and the radius and thumb width stay 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initPaint()
        if (null != attrs) {
            val ta = context.theme.obtainStyledAttributes(attrs, R.styleable
                .VipSlideIndicator, 0, 0)
            // 按 R.styleable.VipSlideIndicator 中的属性下标读取
            indicatorRadius = ta.getDimensionPixelSize(R.styleable.VipSlideIndicator_slide_indicator_radius, 0)
            slideSize = ta.getDimensionPixelSize(R.styleable.VipSlideIndicator_slide_indicator_slide_size, 0)
            slideBgColor = ta.getColor(R.styleable.VipSlideIndicator_slide_indicator_slide_bg_color, Color.GRAY)
            slideColor = ta.getColor(R.styleable.VipSlideIndicator_slide_indicator_slide_color, Color.BLACK)
            ta.recycle()
        }
    }

    private fun getSize(defaultSize: Int, measureSpec: Int): Int {
        val mode = View.MeasureSpec.getMode(measureSpec)
        val size = View.MeasureSpec.getSize(measureSpec)
        return when (mode) {
            // AT_MOST and EXACTLY both take the parent's size as is; only UNSPECIFIED falls back
            // to the dp default.
            View.MeasureSpec.UNSPECIFIED -> defaultSize
            View.MeasureSpec.AT_MOST, View.MeasureSpec.EXACTLY -> size
            else -> defaultSize
        }
    }

    private fun initPaint() {
        paint.strokeWidth = 1f
        paint.strokeCap = Paint.Cap.ROUND
        paint.isAntiAlias = true
        paint.isDither = true
    }

    private fun setSlideInner(slideOffset: Float) {
        var slideOffset = slideOffset
        // The offset is clamped into 0..1, and postInvalidate lets setSlide be called off the UI
        // thread.
        slideOffset = if (slideOffset < 0) 0f else slideOffset
        slideOffset = if (slideOffset > 1f) 1f else slideOffset
        this.slide = slideOffset
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        bgRectF[0f, 0f, width.toFloat()] = height.toFloat()
        paint.color = slideBgColor
        canvas.drawRoundRect(bgRectF, indicatorRadius.toFloat(), indicatorRadius
                .toFloat(), paint)
        // The thumb travels the track width minus its own width: width 60, slideSize 20 and slide
        // 0.5 give left 20, so the thumb spans 20..40.
        val left = (width - slideSize) * slide
        bgRectF[left, 0f, left + slideSize] = height.toFloat()
        paint.color = slideColor
        canvas.drawRoundRect(bgRectF, indicatorRadius.toFloat(), indicatorRadius
                .toFloat(), paint)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        width = getSize(defaultWidth, widthMeasureSpec)
        height = getSize(defaultHeight, heightMeasureSpec)
        // The thumb width is capped at half the view width and the radius at half its height.
        // These fields are overwritten, so a later, larger measure does not restore the attribute
        // values.
        if (slideSize > (width * 0.5f).toInt()) {
            slideSize = (width * 0.5f).toInt()
        }
        if (indicatorRadius > (height * 0.5f).toInt()) {
            indicatorRadius = (height * 0.5f).toInt()
        }
        setMeasuredDimension(width, height)
        adapterRtl()
    }

    private fun adapterRtl() {
        // A horizontal scale of -1 mirrors the drawing, so in RTL a slide of 0 puts the thumb at
        // the right edge.
        scaleX = if (isRtl) -1f else 1f
    }

    private val isRtl: Boolean
        get() = layoutDirection == View.LAYOUT_DIRECTION_RTL

    override fun onRtlPropertiesChanged(layoutDirection: Int) {
        adapterRtl()
    }

    /**
     * Set scroll position with offset.
     *
     * @param offset 0 <= offset <= 1f
     */
    fun setSlide(offset: Float) {
        setSlideInner(offset)
    }

    companion object {
        const val DEFAULT_WIDTH_DP = 20
        const val DEFAULT_HEIGHT_DP = 3
    }
}
