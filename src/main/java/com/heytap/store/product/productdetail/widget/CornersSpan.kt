/*
 * Draws a fixed rounded badge with a fixed label in place of whatever text the span covers, sized
 * without looking at that text. getSize reserves 40dp of line width, while draw fills only a 32dp
 * wide, 20dp tall box centred on the line's vertical middle, which leaves an 8dp gap after the
 * badge.
 */
package com.heytap.store.product.productdetail.widget

import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.text.style.ReplacementSpan

import com.heytap.store.platform.tools.SizeUtils
import com.heytap.store.product.productdetail.utils.getColor

class CornersSpan: ReplacementSpan() {

    private val mPaint: Paint

    init {
        mPaint = Paint()
        mPaint.run {
            isAntiAlias = true
            textSize = getPx(12)
            color = getColor("#D7EAFF")!!
            style = Paint.Style.FILL
        }
    }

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
    ) {
        //求中线
        val mid = (bottom + top) / 2
        // These locals shadow the parameters: with top 0 and bottom 60px, mid is 30 and the box
        // runs 10dp above and 10dp below it.
        val top = mid - SizeUtils.dp2px(10)
        val bottom = top + SizeUtils.dp2px(20)
        //画背景
        mPaint.color = getColor("#D7EAFF")!!
        val rectF = RectF(x, top / 1f, x + SizeUtils.dp2px(32), bottom / 1f)
        canvas.drawRoundRect(rectF, getPx(4), getPx(4), mPaint)
        //画文字
        mPaint.color = getColor("#007AFF")!!
        // 让画出的文字居中
        canvas.drawText("默认", x + getPx(4), mid + getDistance(mPaint), mPaint)
    }

    private fun getPx(dp: Int): Float {
        return dp * Resources.getSystem().displayMetrics.density
    }

    /**
     * Baseline offset that centres the glyphs on mid: an ascent of -11 and a descent of 3 give 4,
     * so the glyphs run from mid-7 to mid+7.
     */
    private fun getDistance(paint: Paint): Float {
        return (-paint.fontMetrics.ascent) / 2 - paint.fontMetrics.descent / 2
    }

    override fun getSize(
        paint: Paint,
        text: CharSequence?,
        start: Int,
        end: Int,
        fm: Paint.FontMetricsInt?
    ): Int {
        return SizeUtils.dp2px(40)
    }
}
