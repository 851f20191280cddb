/*
 * Draws a bar chart with one vertical bar per UsageData, either as a single default-coloured
 * column or as four stacked coloured segments under a background fill. setData stores the
 * configuration and data, builds a table of interpolated progress values, and starts a Runnable
 * that posts itself every frameDelay ms. Each tick advances frameIndex, which raises each bar from
 * minScale to maxScale with a one-frame stagger per index, then redraws. onDraw works out any
 * missing bar or gap width, draws each bar in its own layer with rounded corners, and adds two
 * dashed guide lines. On the first draw after setData or reset, it records bar centres and line
 * positions and reports them through coordinatesCallback.
 */
package com.oplus.timeusage.view

import android.content.Context
import android.content.res.Configuration
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.PathInterpolator
import com.heytap.member.R
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * 标题:柱状图View
 *
 *
 */
class UsageChartView : View {

    companion object {

        /**
         * Declared as an extension so the Runnable can reach private state. While running, it
         * reposts itself before advancing. After animFinished is set, it logs the elapsed time,
         * advances and redraws one last time, and does not repost, so the loop stops.
         */
        private fun UsageChartView.tick() {
            if (!animFinished) {
                postDelayed(runnable, frameDelay.toLong())
            } else {
                Log.d(UsageChartView::class.java.simpleName,
                        "interval:e ${System.currentTimeMillis() - startTime} $frameIndex")
            }
            lastTickTime = System.currentTimeMillis()
            advance()
            invalidate()
        }
    }

    private val frameDelay = 15

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    private val rect = RectF()

    private val defaultWidth = 40

    private var timeType = 0

    /**
     * Space above the tallest bar, 40dp in pixels. Only the height below it is scaled by maxValue.
     */
    private var chartTopPadding = 40f * resources.displayMetrics.density

    /**
     * Data value that maps to the full chartHeight.
     */
    private var maxValue = 60

    private var chartHeight = 0f

    /**
     * Per-bar animated scale runs from minScale up to maxScale, so with the defaults a bar starts
     * at 20% of its final height.
     */
    private var maxScale = 1.0f

    private var minScale = 0.2f

    private var animDuration = 750

    /**
     * With the defaults, 750 / 15 gives 50 frames for each bar's rise.
     */
    private var frameCount = animDuration / frameDelay

    private var frameIndex = 0

    /**
     * 1 / 50 = 0.02 of interpolator input per frame.
     */
    private var frameStep = 1.0f / frameCount

    /**
     * Set to bar count plus frameCount. Bar i finishes at frame i + frameCount, so the last bar is
     * done before this is reached.
     */
    private var totalFrames = 0

    private var animFinished = false

    private var interpolator: Interpolator = PathInterpolator(0.3F, 0.0F, 0.1F, 1.0F)

    private var drawDashLine = true

    private var needCorner = true

    private var cornerRadius = 0f

    private val path = Path()

    private var apkVersion = 0

    /**
     * Read once at construction and not refreshed on configuration changes.
     */
    private val isRtl =
            TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == View.LAYOUT_DIRECTION_RTL

    /**
     * Used until setData supplies indicatorColorValue.
     */
    private var indicatorColor = IndicatorColor(
            resources.getColor(R.color.indicator_first),
            resources.getColor(R.color.indicator_second),
            resources.getColor(R.color.indicator_third),
            resources.getColor(R.color.indicator_forth),
            resources.getColor(R.color.indicator_default),
            resources.getColor(R.color.indicator_background))

    private var spaceColor = 0

    private var dashLineColor = Color.parseColor("#0F000000")

    private val dataList = ArrayList<UsageData>()

    /**
     * Current animated scale factor for each bar, multiplied into the pixel-per-unit scale in
     * drawBar.
     */
    private var heights = ArrayList<Float>()

    /**
     * progressList[k] is the interpolated progress k+1 frames after a bar starts. It is filled in
     * setData.
     */
    private val progressList = ArrayList<Float>()

    private val xCoordinates = ArrayList<Float>()

    private val yCoordinates = ArrayList<Float>()

    private var lastTickTime = 0L

    private var startTime = 0L

    private var dashLength = resources.displayMetrics.density * 1.35f

    private var dashStrokeWidth = resources.displayMetrics.density

    private val xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_OUT)

    private var rectWidth = 0f

    private var dividerWidth = 0f

    /**
     * setData replaces this only when a non-null callback is passed, so an earlier one survives
     * later calls.
     */
    private var coordinatesCallback: ((List<Float>, List<Float>) -> Unit)? = null

    private val runnable = Runnable { tick() }

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(
            context: Context,
            attrs: AttributeSet?,
            defStyleAttr: Int,
    ) : this(context, attrs, defStyleAttr, 0)

    constructor(
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            defStyleRes: Int = 0,
    ) : super(context, attrs, defStyleAttr, defStyleRes) {

    }

    private fun updateCornerRadius() {
        // Day view (timeType 0) uses half the bar width, giving fully round ends. Other views use
        // a fixed dimension.
        cornerRadius = if (timeType == 0) {
            abs(rect.right - rect.left) / 2
        } else {
            resources.getDimensionPixelSize(R.dimen.conner_week_radios).toFloat()
        }
    }

    /**
     * Called once per tick and once from setData. It moves the animation clock forward and
     * recomputes the scale of every bar that has started.
     */
    private fun advance() {
        frameIndex++

        val listSize = heights.size
        var haveData = false
        // While frameIndex is still within the bars, empty bars are skipped so the wave does not
        // pause on them. For data [5, 0, 0, 7], the first advance moves frameIndex 1 → 3, so bar 0
        // jumps to progressList[2] and bar 3 starts on the next tick.
        while (!haveData && frameIndex < listSize) {
            val usageData = dataList[frameIndex]
            // skip bars without any usage
            if (usageData.total == 0f && usageData.default == 0f) {
                frameIndex++
            } else {
                haveData = true
            }
        }
        val scaleSpace = maxScale - minScale

        var i = 0
        // i is incremented in the test, so index covers 0 up to min(listSize, frameIndex) - 1:
        // only bars whose start frame has been reached.
        while (i++ < listSize && i <= frameIndex) {
            val index = i - 1
            heights[index] = minScale + getAnimProgress(index) * scaleSpace
            // Clamps values from an interpolator that overshoots past 1.
            if (heights[index] >= maxScale) {
                heights[index] = maxScale
            }
        }

        if (frameIndex >= totalFrames) {
            animFinished = true
        }
    }

    /**
     * Runs with the DST_OUT xfermode inside the bar's layer, so each filled shape erases the bar
     * underneath in proportion to spaceColor's alpha. The erased shapes are the four corner areas
     * outside quarter curves of radius cornerRadius, plus one-pixel strips along the edges.
     */
    private fun drawCornerFrame(canvas: Canvas?, frame: RectF) {
        paint.color = spaceColor

        // 1.左上角
        path.reset()
        // Curve from (left + r, 0) to (left, r) with control point (left, 0). The extra points
        // close the region to the outside of the curve.
        path.moveTo(frame.left + cornerRadius, 0f)
        path.quadTo(frame.left, 0f, frame.left, cornerRadius)
        path.lineTo(frame.left - 1, cornerRadius)
        path.lineTo(frame.left - 1, 0f)
        path.lineTo(frame.left - cornerRadius, 0f)
        canvas?.drawPath(path, paint)

        // 2.右上角
        path.reset()
        path.moveTo(frame.right - cornerRadius, 0f)
        path.quadTo(frame.right, 0f, frame.right, cornerRadius)
        path.lineTo(frame.right + 1, cornerRadius)
        path.lineTo(frame.right + 1, 0f)
        path.lineTo(frame.right - cornerRadius, 0f)
        canvas?.drawPath(path, paint)

        // 3.左下角
        path.reset()
        path.moveTo(frame.left, height - cornerRadius)
        path.quadTo(frame.left, height.toFloat(), frame.left + cornerRadius, height.toFloat())
        path.lineTo(frame.left - 1, height.toFloat())
        path.lineTo(frame.left - 1, height - cornerRadius)
        path.lineTo(frame.left, height - cornerRadius)
        canvas?.drawPath(path, paint)

        // 4.右下角
        path.reset()
        path.moveTo(frame.right, height - cornerRadius)
        path.quadTo(frame.right, height.toFloat(), frame.right - cornerRadius,
                height.toFloat())
        path.lineTo(frame.right + 1, height.toFloat())
        path.lineTo(frame.right + 1, height - cornerRadius)
        path.lineTo(frame.right, height - cornerRadius)
        canvas?.drawPath(path, paint)

        // 左、上、右、下
        canvas?.drawRect(RectF(frame.left - 1, -1f, frame.left, (height + 1).toFloat()), paint)
        canvas?.drawRect(RectF(frame.left - 1, -1f, frame.right, 0f), paint)
        canvas?.drawRect(RectF(frame.right, -1f, frame.right + 1, (height + 1).toFloat()), paint)
        canvas?.drawRect(RectF(frame.left - 1, height + 1f, frame.left, (height + 1).toFloat()),
                paint)
    }

    /**
     * Adds one line at the top of the value range (chartTopPadding) and one halfway from there to
     * the bottom. With height 200 and padding 40, the lines fall at y = 40 and y = 120.
     */
    private fun drawDashLines(canvas: Canvas?, record: Boolean) {
        val startY = chartTopPadding
        if (record) {
            yCoordinates.add(startY)
        }
        if (drawDashLine) {
            paint.strokeWidth = dashStrokeWidth
            paint.color = dashLineColor
            paint.pathEffect = DashPathEffect(floatArrayOf(dashLength, dashLength), 0f)
            canvas?.drawLine(0f, startY, width.toFloat(), startY, paint)
        }

        // When record is true, y values are appended in this order: top line, then middle line.
        val stepY = startY + (height - startY).div(2)
        if (record) {
            yCoordinates.add(stepY)
        }
        if (drawDashLine) {
            canvas?.drawLine(0f, stepY, width.toFloat(), stepY, paint)
        }
    }

    /**
     * Background fills from the view top down to the value's top, and the default colour fills
     * from there to the bottom. With height 200, scale 2 and default 30, the split falls at y =
     * 140.
     */
    private fun drawNormalBar(canvas: Canvas?, heightScale: Float, usageData: UsageData) {
        // 背景
        paint.color = indicatorColor.background
        rect.top = 0f
        rect.bottom = height - heightScale * usageData.default
        canvas?.drawRect(rect, paint)

        // 默认
        paint.color = indicatorColor.default
        rect.top = rect.bottom
        rect.bottom = height.toFloat()
        canvas?.drawRect(rect, paint)
    }

    /**
     * Segments are stacked from the top down in the order forth, third, second, first. Zero
     * segments are skipped. The first segment always runs to the view bottom, so the stack ends
     * exactly at the bottom.
     */
    private fun drawStackedBar(canvas: Canvas?, heightScale: Float, usageData: UsageData) {
        val currentTop = usageData.total

        // 背景
        paint.color = indicatorColor.background
        rect.top = 0f
        rect.bottom = height - heightScale * currentTop
        canvas?.drawRect(rect, paint)

        if (usageData.forth != 0f) {
            paint.color = indicatorColor.forth
            rect.top = rect.bottom
            rect.bottom = rect.top + heightScale * usageData.forth
            canvas?.drawRect(rect, paint)
        }
        if (usageData.third != 0f) {
            paint.color = indicatorColor.third
            rect.top = rect.bottom
            rect.bottom = rect.top + heightScale * usageData.third
            canvas?.drawRect(rect, paint)
        }
        if (usageData.second != 0f) {
            paint.color = indicatorColor.second
            rect.top = rect.bottom
            rect.bottom = rect.top + heightScale * usageData.second
            canvas?.drawRect(rect, paint)
        }
        if (usageData.first != 0f) {
            paint.color = indicatorColor.first
            rect.top = rect.bottom
            rect.bottom = height.toFloat()
            canvas?.drawRect(rect, paint)
        }
    }

    /**
     * Bar pitch is rectWidth + dividerWidth + dividerWidthTmp. In RTL, bar 0 sits at the right
     * edge and later bars move left.
     */
    private fun drawBar(canvas: Canvas?, heightScale: Float, index: Int, usageData: UsageData,
                        record: Boolean, dividerWidthTmp: Float) {
        val indexWidth = rectWidth + dividerWidth + dividerWidthTmp
        if (isRtl) {
            val right = width - indexWidth * index
            rect.left = right - rectWidth
            rect.right = right.toFloat()
        } else {
            rect.left = indexWidth * index
            rect.right = indexWidth * index + rectWidth
        }
        if (record) {
            xCoordinates.add(rect.centerX())
            // 0 means not yet set, since onDraw clears both before laying out the bars.
            if (xLeft == 0f) {
                xLeft = rect.left
            }
            if (xRight == 0f) {
                xRight = rect.right
            }
            xLeft = min(xLeft, rect.left)
            xRight = max(xRight, rect.right)
        }

        paint.alpha = 255
        // A separate layer keeps the corner erase from cutting into earlier bars or the parent.
        // restoreToCount then composites the result.
        val layer = canvas?.saveLayer(0f, 0f, width.toFloat(), height.toFloat(), paint) ?: 0

        // A bar with no usage is drawn only as full-height background.
        if (usageData.total == 0f) {
            paint.color = indicatorColor.background
            rect.top = 0f
            rect.bottom = height.toFloat()
            canvas?.drawRect(rect, paint)
        } else {
            // A non-zero default selects the single-colour bar. Otherwise the four stacked
            // segments are used.
            val heightScaleTemp = heightScale * getHeightScale(index)
            if (usageData.default != 0f) {
                drawNormalBar(canvas, heightScaleTemp, usageData)
            } else {
                drawStackedBar(canvas, heightScaleTemp, usageData)
            }
        }

        if (needCorner) {
            updateCornerRadius()
            paint.xfermode = xfermode
            drawCornerFrame(canvas, rect)

            paint.xfermode = null
        }
        canvas?.restoreToCount(layer)
    }

    /**
     * Bars without an entry in heights are drawn at full scale.
     */
    private fun getHeightScale(index: Int): Float {
        return if (heights.size > index) heights[index] else 1.0f
    }

    /**
     * Progress depends on how many frames have passed since this bar's start. For example,
     * frameIndex 10 and index 3 give fIndex 7, so progressList[6] is the interpolation of 0.14.
     * Bars that have not started get 0, and finished bars keep the last table value.
     */
    private fun getAnimProgress(index: Int): Float {
        val fIndex = frameIndex - index
        val progress: Float = when {
            fIndex <= 0 -> 0.0f
            fIndex > progressList.size -> progressList.last()
            else -> progressList[fIndex - 1]
        }
        return progress
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)

        if (width == 0 || height == 0) {
            return
        }
        if (dataList.isEmpty()) {
            return
        }
        val count = dataList.size

        // Only one of the two widths needs to be given. For example, width 300, 7 bars and a 10px
        // divider give a rectWidth of (300 - 60) / 7 ≈ 34.3. With rectWidth 30 and no divider, the
        // gap becomes (300 - 210) / 6 = 15.
        if (dividerWidth > 0 && rectWidth == 0f) { // 自动计算rectWidth
            rectWidth = (width - dividerWidth * (count - 1)) / count
        } else if (dividerWidth == 0f && count != 1) { // 自动计算dividerWidth
            dividerWidth = (width - rectWidth * count) / (count - 1)
        }
        chartHeight = height - chartTopPadding
        // Pixels per data unit, for example 160px / 60 ≈ 2.67.
        val heightScale = chartHeight * 1.0f / maxValue
        // Coordinates are recorded only when the list is empty, which happens after setData or
        // reset.
        val record = xCoordinates.isEmpty()

        // Leftover width beyond the laid-out span is shared among bars. With rectWidth 30, divider
        // 10, 7 bars and width 300, the span is 270, so each pitch gains 30 / 7 ≈ 4.3px.
        val sum = rectWidth + (dividerWidth + rectWidth) * (count - 1)
        val dividerWidthTmp = (width - sum) / count

        xLeft = 0f
        xRight = 0f
        dataList.forEachIndexed { index, usageData ->
            drawBar(canvas, heightScale, index, usageData, record, dividerWidthTmp)
        }
        if (drawDashLine) {
            drawDashLines(canvas, record)
        }
        if (record) {
            coordinatesCallback?.invoke(xCoordinates, yCoordinates)
        }
    }

    internal var xLeft = 0f

    internal var xRight = 0f

    /**
     * Returns the live list, which reset and setData clear.
     */
    fun getXCoordinates(): List<Float> = xCoordinates

    fun getYCoordinates(): List<Float> = yCoordinates

    fun getXLeft() = xLeft

    fun getXRight() = xRight

    fun getMax() = maxValue

    /**
     * After reset, onDraw derives rectWidth from the current dividerWidth, including a divider
     * that was computed automatically, and records coordinates again.
     */
    override fun onConfigurationChanged(newConfig: Configuration?) {
        super.onConfigurationChanged(newConfig)
        reset()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Stops the frame loop so it does not keep reposting after the view leaves the window.
        removeCallbacks(runnable)
    }

    fun reset() {
        xCoordinates.clear()
        yCoordinates.clear()
        rectWidth = 0f

        postInvalidate()
    }

    fun setData(
            data: ChartDataParam,
            chartValues: ChartValueParam,
            chartColorAnim: ChartAnimAndColorParam,
            callbacks: ChartCallBack,
    ) {
        // Cancels any loop already running, so two loops never advance frameIndex together.
        removeCallbacks(runnable)

        minScale = chartValues.minScaleValue
        maxScale = chartValues.maxScaleValue
        apkVersion = data.wellBeingApkVersion
        needCorner = data.needCorner
        timeType = data.timeType
        spaceColor = chartColorAnim.spaceColor
        dashLineColor = chartColorAnim.dashLineColor
        animDuration = chartColorAnim.animDurationValue
        frameCount = animDuration / frameDelay
        frameStep = 1.0f / frameCount

        // Null optional values leave the previous setting in place rather than restoring defaults.
        chartValues.chartTopPaddingValue?.let { chartTopPadding = it }
        chartColorAnim.animInterpolatorValue?.let { interpolator = it }
        chartColorAnim.indicatorColorValue?.let { indicatorColor = it }
        callbacks.coordinatesCallback?.let { coordinatesCallback = it }
        totalFrames = data.dataListValue.size + frameCount

        dataList.clear()
        dataList.addAll(data.dataListValue)

        // Precondition: at least one of rectWidth or dividerWidth must be given. This check runs
        // after dataList has already been replaced.
        if (chartValues.rectWidthValue == null && chartValues.dividerWidthValue == null) {
            throw IllegalArgumentException("RectWidth and DividerWidth can't be null at same time.")
        }
        rectWidth = chartValues.rectWidthValue ?: 0f
        dividerWidth = chartValues.dividerWidthValue ?: 0f
        xCoordinates.clear()
        yCoordinates.clear()

        if (chartColorAnim.anim) {
            heights = ArrayList(List(data.dataListValue.size) { minScale })
            animFinished = false
            frameIndex = 0
        } else {
            heights = ArrayList(List(data.dataListValue.size) { 1f })
            animFinished = true
            frameIndex = totalFrames
        }

        // Without an explicit maxValue, the largest total is used. A value between 0 and 1 becomes
        // 1, and anything else is truncated (59.7 becomes 59). An empty list gives 0.
        // maxValueComputer can then replace the result.
        maxValue = chartValues.maxValue ?: run {
            val max = dataList.map { it.total }.maxOrNull()
                    ?.let { if (it > 0f && it < 1f) 1 else it.toInt() } ?: 0
            callbacks.maxValueComputer?.invoke(max) ?: max
        }
        chartValues.drawDashLineValue?.let { drawDashLine = it }

        progressList.clear()

        // Input i * frameStep reaches exactly 1.0 on the last frame, for example 50 * 0.02.
        for (i in 1..frameCount) {
            progressList.add(interpolator.getInterpolation(i * frameStep))
        }
        // Advances to frame 1 so the first draw already shows the first bar growing.
        advance()
        invalidate()

        startTime = System.currentTimeMillis()
        lastTickTime = startTime
        // Start marker, paired with the end log written in tick.
        Log.d(UsageChartView::class.java.simpleName, "interval:s $lastTickTime")

        invalidate()
        postDelayed(runnable, frameDelay.toLong())
    }

    /**
     * A non-zero default marks a single-colour bar, and total then equals default.
     */
    data class UsageData(
            val first: Float,
            val second: Float,
            val third: Float,
            val forth: Float,
            val default: Float,
            val text: String?,
    ) {
        // total = first+second+third+forth when default is 0
        val total: Float
            get() = if (default == 0f) {
                first + second + third + forth
            } else {
                default
            }
    }

    data class ChartDataParam(
            val dataListValue: List<UsageData>,
            val viewType: Int,
            val wellBeingApkVersion: Int,
            val timeType: Int,
            val needCorner: Boolean,
    )

    data class ChartValueParam(
            val minScaleValue: Float = 0.2f,
            val maxScaleValue: Float = 1.0f,
            val rectWidthValue: Float? = null,
            val dividerWidthValue: Float? = null,
            val chartTopPaddingValue: Float? = null,
            val maxValue: Int? = null,
            val drawDashLineValue: Boolean? = null,
    )

    /**
     * spaceColor is painted through DST_OUT when rounding corners, so only its alpha affects the
     * erase.
     */
    data class ChartAnimAndColorParam(
            val animDurationValue: Int = 750,
            val animInterpolatorValue: Interpolator? = null,
            val anim: Boolean = true,
            var indicatorColorValue: IndicatorColor? = null,
            val spaceColor: Int = Color.WHITE, // corner color
            var dashLineColor: Int = Color.WHITE,
    )

    data class ChartCallBack(
            val maxValueComputer: ((Int) -> Int)? = null,
            val coordinatesCallback: ((List<Float>, List<Float>) -> Unit)? = null,
    )

    data class IndicatorColor(
            val first: Int = Color.parseColor("#2660F5"), // blue
            val second: Int = Color.parseColor("#18A0FB"), // light blue
            val third: Int = Color.parseColor("#FFBB0E"), // yellow
            val forth: Int = Color.parseColor("#D6D6D6"), // gray
            val default: Int = Color.parseColor("#2EC84E"), // green
            val background: Int = Color.parseColor("#F5F5F5F5") // background
    )
}
