/*
 * Draws the scan overlay. framingRect is a centred square whose side is 65% of the view's shorter
 * side. onDraw dims the four strips around that square, leaves its inside clear, and draws
 * L-shaped marks at its corners.
 */
package com.heytap.store.platform.barcode

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View

/**
 * 扫码取景框：中间的方框透明，四周半透明遮罩，框的四角描边。
 */
class ViewfinderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private val maskPaint = Paint().apply { color = Color.parseColor("#60000000") }
    private val cornerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.WHITE }
    /**
     * Reused on every framingRect call, which returns this same object, so callers should read its
     * values rather than keep the reference.
     */
    private val frame = Rect()

    /** 取景框在本 View 中的位置 */
    val framingRect: Rect
        get() {
            // Example: in a 1080x1920 view the side is 702, left is 189 and top is 609.
            val size = (minOf(width, height) * 0.65f).toInt()
            val left = (width - size) / 2
            val top = (height - size) / 2
            frame.set(left, top, left + size, top + size)
            return frame
        }

    override fun onDraw(canvas: Canvas) {
        val f = framingRect
        // The top and bottom strips span the full width, and the left and right strips fill only
        // the frame's height, so the strips never overlap.
        canvas.drawRect(0f, 0f, width.toFloat(), f.top.toFloat(), maskPaint)
        canvas.drawRect(0f, f.top.toFloat(), f.left.toFloat(), f.bottom.toFloat(), maskPaint)
        canvas.drawRect(f.right.toFloat(), f.top.toFloat(), width.toFloat(), f.bottom.toFloat(), maskPaint)
        canvas.drawRect(0f, f.bottom.toFloat(), width.toFloat(), height.toFloat(), maskPaint)
        // Each arm is a tenth of the frame width (70.2 px for a 702 px frame) and 3 dp thick.
        val len = f.width() / 10f
        val thick = resources.displayMetrics.density * 3
        val l = f.left.toFloat()
        val t = f.top.toFloat()
        val r = f.right.toFloat()
        val b = f.bottom.toFloat()
        // Each corner uses two rectangles, a horizontal arm and a vertical arm.
        canvas.drawRect(l, t, l + len, t + thick, cornerPaint)
        canvas.drawRect(l, t, l + thick, t + len, cornerPaint)
        canvas.drawRect(r - len, t, r, t + thick, cornerPaint)
        canvas.drawRect(r - thick, t, r, t + len, cornerPaint)
        canvas.drawRect(l, b - thick, l + len, b, cornerPaint)
        canvas.drawRect(l, b - len, l + thick, b, cornerPaint)
        canvas.drawRect(r - len, b - thick, r, b, cornerPaint)
        canvas.drawRect(r - thick, b - len, r, b, cornerPaint)
    }
}
