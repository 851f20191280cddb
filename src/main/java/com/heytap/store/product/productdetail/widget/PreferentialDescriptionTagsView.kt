/*
 * Draws promotion tags straight onto the canvas as rounded pills, in at most two rows. onMeasure
 * records the available width and picks a 20dp or 46dp height from the summed tag widths, then
 * onDraw walks the list in order and puts each tag in the first row if it still fits, else in the
 * second, else skips it. Setting list triggers both passes again, and the row cursors and
 * remaining widths are shared fields reset at the start of each onDraw.
 */
package com.heytap.store.product.productdetail.widget

import android.content.Context
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.text.TextPaint
import android.text.TextUtils
import android.util.AttributeSet
import android.view.View

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.businessbase.data.newdata.Tag
import com.heytap.store.product.productdetail.utils.darkColor
import com.heytap.store.product.productdetail.utils.rgba
import com.heytap.store.product.productdetail.utils.setAllowedDark

/**
 *  最大塞下两行标签数据，（第一行位置优先）
 */
class PreferentialDescriptionTagsView : View {

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val paint = TextPaint().apply {
        style = Paint.Style.FILL
        isAntiAlias = true
        // The size is 11 times the system display density, so the user's font scale is not
        // applied.
        textSize = (11 * Resources.getSystem().displayMetrics.density)
    }

    /**
     * Width from the last onMeasure; both row capacity and the truncation limit in onDraw depend
     * on it.
     */
    private var parentWidth = 0
    private val textColor: Int by lazy {
        darkColor(context, Color.WHITE,Color.parseColor("#EC3E50"))
    }
    private val bgColor: Int by lazy {
        darkColor(context, Color.parseColor("#6F242B"), rgba(243, 65, 65, 0.05))
    }

    private var firstRowStart = 0f

    private var firstRowAvailable = 0f
    private var secondRowStart = 0f

    private var secondRowAvailable = 0f


    init {
        setAllowedDark(false)
    }

    var list: List<Tag>? = null
        set(value) {
            field = value
            requestLayout()
            invalidate()
        }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
        val listData = list
        if (listData.isNullOrEmpty()) {
            return
        }
        firstRowStart = 0f
        secondRowStart = 0f
        firstRowAvailable = parentWidth.toFloat()
        secondRowAvailable = parentWidth.toFloat()
        listData.forEach {
            val text = it.tag ?: ""
            // Each pill is the text width plus 12dp of padding, split as the 6dp text offset on
            // each side.
            var textWidth = paint.measureText(text) + SizeUtils.dp2px(12f)

            var showText = text
            // Only tags of type gifts are ellipsized, and only when one pill is wider than the
            // whole view; other oversized tags fit neither row and are not drawn.
            if (textWidth > parentWidth && it.type == "gifts") {
                showText = TextUtils.ellipsize(
                    text,
                    paint,
                    parentWidth.toFloat() - SizeUtils.dp2px(12f),
                    TextUtils.TruncateAt.END
                ).toString()
                textWidth = paint.measureText(showText) + SizeUtils.dp2px(12f)
            }
            // The first row wins whenever it still has room, so a later short tag can return to
            // it. E.g. width 300, pills 200, 150, 80, gap counted as 6: 200 leaves 94, 150 goes to
            // row two, 80 fits the 94 in row one.
            if (firstRowAvailable >= textWidth) {
                paint.color = bgColor
                canvas?.drawRoundRect(
                    firstRowStart, 0f,
                    firstRowStart + textWidth, 20 * Resources.getSystem().displayMetrics.density,
                    4 * Resources.getSystem().displayMetrics.density,
                    4 * Resources.getSystem().displayMetrics.density,
                    paint
                )
                paint.color = textColor
                // The baseline is the pill's 10dp centre line plus getDistance, which centres the
                // glyphs vertically.
                canvas?.drawText(showText, firstRowStart + 6* Resources.getSystem().displayMetrics.density, SizeUtils.dp2px(10f) + getDistance(paint), paint)
                firstRowStart += textWidth + SizeUtils.dp2px(6f)
                firstRowAvailable -= (textWidth + SizeUtils.dp2px(6f))
            } else {
                // The second row spans 26dp to 46dp, 6dp below the first row's 20dp pills.
                if (secondRowAvailable >= textWidth) {
                    paint.color = bgColor
                    canvas?.drawRoundRect(
                        secondRowStart, 26* Resources.getSystem().displayMetrics.density,
                        secondRowStart + textWidth, 46 * Resources.getSystem().displayMetrics.density,
                        4 * Resources.getSystem().displayMetrics.density,
                        4 * Resources.getSystem().displayMetrics.density,
                        paint
                    )
                    paint.color = textColor
                    canvas?.drawText(showText, secondRowStart + 6* Resources.getSystem().displayMetrics.density, SizeUtils.dp2px(36f) + getDistance(paint), paint)
                    secondRowStart += textWidth + SizeUtils.dp2px(6f)
                    secondRowAvailable -= (textWidth + SizeUtils.dp2px(6f))
                }
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        parentWidth = MeasureSpec.getSize(widthMeasureSpec)
        var totalWidth = 0f
        list?.forEachIndexed { index, tag ->
            val text = tag.tag ?: ""
            totalWidth += (paint.measureText(text) + SizeUtils.dp2px(12f))
            // Gaps are counted only between tags, so n tags add n-1 gaps.
            if (index != 0) {
                totalWidth += SizeUtils.dp2px(6f)
            }
        }
        // A single tag never gets a second row, because an oversized one is either ellipsized or
        // left out.
        val multipleLine = totalWidth > parentWidth && (list?.size ?: 0) > 1
        val finalHeight =
            if (multipleLine) SizeUtils.dp2px(46f) else SizeUtils.dp2px(20f)
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        setMeasuredDimension(widthMeasureSpec, finalHeight)
    }

    private fun getDistance(paint: Paint): Float {
        // Half of (-ascent - descent); adding it to a centre line puts the midpoint between ascent
        // and descent on that line.
        return -paint.fontMetrics.ascent / 2 - paint.fontMetrics.descent / 2
    }
}
