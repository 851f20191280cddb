/*
 * Paints a coupon-shaped background: a horizontal orange gradient fills the bounds, the left
 * corners are rounded by 6dp, and the right edge is cut into a row of small semicircular notches.
 * setBounds must run before draw, because draw reads the rectangle that setBounds stores. into()
 * attaches a new instance to a view and switches that view to software rendering.
 */
package com.heytap.store.product.productdetail.widget

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ColorFilter
import android.graphics.DrawFilter
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PaintFlagsDrawFilter
import android.graphics.Path
import android.graphics.PixelFormat
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.View

import androidx.core.view.ViewCompat

class CouponDrawable() : Drawable() {

    private lateinit var mRect: RectF
    val p = Paint().apply {
        style = Paint.Style.FILL
    }
    private var mDrawFilter: DrawFilter =
        PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG)

    @SuppressLint("Recycle")
    override fun draw(canvas: Canvas) {
        canvas.drawFilter = mDrawFilter
        p.shader = LinearGradient(
            0f, 0f, mRect.right, 0f, Color.parseColor("#FF7841"),
            Color.parseColor("#FF4C41"), Shader.TileMode.CLAMP
        )
        val path = Path()
        path.addRoundRect(
            mRect,
            floatArrayOf(
                getPx(6),
                getPx(6),
                0f,
                0f,
                0f,
                0f,
                getPx(6),
                getPx(6)
            ),
            Path.Direction.CCW
        )
        val rightPath = Path()
        // Notch centres start at 0.47+1.99 = 2.46dp and then step by 5.47dp (2.46, 7.93, 13.40 and
        // so on), which leaves 1.49dp between circles of radius 1.99dp. The do-while always adds
        // at least one circle.
        var y = getPx(0.47)
        do {
            y += getPx(1.99)
            rightPath.addCircle(mRect.right, y, getPx(1.99), Path.Direction.CCW)
            y += getPx(3.48)
        } while (y < mRect.bottom)
        // The circles are centred on the right edge, so subtracting them removes their left halves
        // from the fill.
        path.op(rightPath,Path.Op.DIFFERENCE)
        canvas.drawPath(path,p)
    }


    /**
     * 颜色滤镜
     */
    override fun setColorFilter(colorFilter: ColorFilter?) {}

    fun getPx(dp: Number): Float {
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp.toFloat(),
            Resources.getSystem().displayMetrics
        )
    }

    override fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        super.setBounds(left, top, right, bottom)
        mRect = RectF(left.toFloat(), top.toFloat(), right.toFloat(), bottom.toFloat())
    }

    /**
     * Translucent because the notches leave transparent pixels.
     */
    override fun getOpacity(): Int {
        return PixelFormat.TRANSLUCENT
    }

    override fun setAlpha(alpha: Int) {
    }

    companion object {
        fun into(view: View) {
            // Hardware-accelerated canvases do not support draw filters like the one set in draw.
            view.setLayerType(View.LAYER_TYPE_SOFTWARE, null)
            ViewCompat.setBackground(view, CouponDrawable())
        }
    }
}
