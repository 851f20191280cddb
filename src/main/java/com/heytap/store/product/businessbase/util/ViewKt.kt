/*
 * Extension helpers for View that widen its touch target through a TouchDelegate on the parent,
 * toggle force-dark on Android 10 and later, read screen coordinates into a new array, and clip
 * the view to a rounded rectangle. The two properties can only be written; reading either throws
 * with NO_GETTER.
 */
package com.heytap.store.product.businessbase.util

import android.graphics.Outline
import android.graphics.Rect
import android.view.TouchDelegate
import android.view.View
import android.view.ViewOutlineProvider
import android.os.Build

/**
 * 为 View 添加触摸面积
 */
fun View.addTouchArea(left: Int = 0, top: Int = 0, right: Int = 0, bottom: Int = 0) {
    val parent = this.parent as? View ?: return
    // Deferred with post so getHitRect sees laid-out bounds; for example, a hit rect of
    // (10,10,50,50) with all four values set to 8 becomes (2,2,58,58) in parent coordinates. A
    // parent holds only one touchDelegate, so calling this for a second child replaces the first.
    parent.post {
        val r = Rect()
        this.isEnabled = true
        //获取目标组件的hitrect，设置到bounds属性中
        this.getHitRect(r)
        r.top -= top
        r.left -= left
        r.right += right
        r.bottom += bottom
        if (this.parent is View) {
            parent.touchDelegate = TouchDelegate(r, this)
        }
    }
}

/**
 * 为 View 添加触摸面积
 */
fun View.addTouchArea(trim: Int = 0) = addTouchArea(trim, trim, trim, trim)

/**
 * View 的 DarkMode 是否启用
 */
var View.allowedDark: Boolean
    get() = error(NO_GETTER)
    set(v) {
        // isForceDarkAllowed exists only from API 29 (Q), so on older devices the setter does
        // nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) this.isForceDarkAllowed = v
    }


/**
 * 获得屏幕坐标
 */
fun View.getLocationOnScreen(): IntArray {
    val intArray = IntArray(2)
    getLocationOnScreen(intArray)
    return intArray
}

/**
 * View 的圆角弧度
 */
var View.rectRadius: Float
    get() = error(NO_GETTER)
    set(v) {
        // The outline reads the view's width and height each time it is requested, so size changes
        // are followed while the captured radius v stays fixed.
        this.outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) {
                outline.setRoundRect(0, 0, view.width, view.height, v)
            }
        }
        this.clipToOutline = true
    }

/**
 * Message thrown by error() when allowedDark or rectRadius is read.
 */
const val NO_GETTER : String = "Getter not available"
