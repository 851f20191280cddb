/*
 * Draws the drawable itself, without calling super.onDraw, under one uniform scale chosen from the
 * view's orientation and the image's size. The image is anchored at the top-left and may be
 * cropped.
 */
package com.platform.usercenter.support.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Matrix
import android.util.AttributeSet

import androidx.appcompat.widget.AppCompatImageView

/**
 * Component. Auto scale Image by Canvas.concat(Matrix).
 *
 * 使用canvas.concat(matrix)实现图片的自动缩放显示；
 * 更适合大号图片的显示；
 */
class MatrixImageView : AppCompatImageView {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private val matrix = Matrix()
    override fun onDraw(canvas: Canvas) {
        val drawable = drawable ?: return 
        //容器的宽高
        val width = measuredWidth
        val height = measuredHeight
        //图片宽高
        var imageW = drawable.intrinsicWidth
        var imageH = drawable.intrinsicHeight

        // The zero check avoids dividing by zero. In a landscape view, an image narrower than the
        // view is scaled to the view's width, and any other image to its height. For example, a
        // 1080x600 view with a 2000x1000 image gets 600/1000 = 0.6, so the scaled width of 1200
        // exceeds the view's 1080.
        if (height != 0 && width != 0 && imageH != 0 && imageW != 0) {
            val scale: Float
            if (height < width) { //view 宽大于高
                if (imageW < width) { //view 宽大于图片宽
                    scale = width.toFloat() / imageW
                } else {
                    scale = height.toFloat() / imageH
                }
            } else { //view 高大于宽
                if (imageH < height) { //view 高大于图片高
                    scale = height.toFloat() / imageH
                } else {
                    scale = width.toFloat() / imageW
                }
            }
            //设置粗略的缩放比例
            matrix.setScale(scale, scale)
            canvas.concat(matrix)
            drawable.draw(canvas)
        }
    }
}
