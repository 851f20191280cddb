/*
 * A touch listener that lets a view in a CoordinatorLayout be dragged and still be clicked.
 * ACTION_DOWN records the finger position and the current right and top margins. ACTION_MOVE
 * shifts those margins by the finger offset, clamped so the view stays at least its original
 * margins away from the parent's edges. ACTION_UP calls the view's click handler when the finger
 * ended within the threshold of where it went down. One instance keeps its originals and parent
 * size across gestures.
 */
package com.heytap.store.product.productdetail.widget

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import kotlin.math.abs

/**
 * 可拖动控件的触摸监听，移动距离很小时视为点击
 */
class LiveLabTouchListener : View.OnTouchListener {
    /**
     * Checked on each axis separately: both offsets must be under 4 px to count as no movement.
     */
    private var minMoveDistance = 4 //手指触屏移动4个像素  就不进入点击事件 进入拖动

    /**
     * Captured on the first ACTION_DOWN while originalMarginRight is still 0; with a real right
     * margin of 0 they are re-read on every down.
     */
    var originalMarginRight = 0
    var originalMarginTop = 0
    var actionDownRawX = 0
    var actionDownRawY = 0
    var actionDownMarginRight = 0
    var actionDownMarginTop = 0
    /**
     * The parent size is read on the first move that passes the threshold and then reused.
     */
    var screenWidth = 0
    var screenHeight = 0

    override fun onTouch(v: View?, event: MotionEvent?): Boolean {
        event ?: return true
        v!!
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                actionDownRawX = event.rawX.toInt() //记录初始点击位置
                actionDownRawY = event.rawY.toInt()
                // The view must have CoordinatorLayout.LayoutParams, or this cast throws.
                val layoutParams = v.layoutParams as CoordinatorLayout.LayoutParams
                //首次按下时记录控件原始的右边距和顶部边距
                if (originalMarginRight == 0) {
                    originalMarginRight = layoutParams.rightMargin
                    originalMarginTop = layoutParams.topMargin
                }
                //拿到按下时候的右边距和顶部边距
                actionDownMarginRight = layoutParams.rightMargin
                actionDownMarginTop = layoutParams.topMargin
            }
            MotionEvent.ACTION_MOVE -> {
                //移动距离小于最小距离时不移动view
                val x = (event.rawX - actionDownRawX).toInt()  //与初始位置x的距离
                val y = (event.rawY - actionDownRawY).toInt()
                if (abs(x) < minMoveDistance && abs(y) < minMoveDistance) {
                    return true
                }
                val layoutParams = v.layoutParams as CoordinatorLayout.LayoutParams
                if (screenWidth == 0) {//parent的宽高只需要拿一次，所以这里用0判断
                    screenWidth = (v.parent as? ViewGroup)?.width ?: 0
                    screenHeight = (v.parent as? ViewGroup)?.height ?: 0
                }
                // Moving the finger right lowers the right margin. With a down margin of 40, x =
                // 30 and an original margin of 20, the result 10 is raised back to 20.
                var marginRight = actionDownMarginRight - x  //判断边距是否小于控件的原始边距，不能越界滑动
                var marginTop = actionDownMarginTop + y
                if (marginRight < originalMarginRight) {
                    marginRight = originalMarginRight
                }
                // Caps the margin so the left gap is not smaller than the original. For a parent
                // width of 1080, a view width of 200 and an original margin of 20, the cap is 860.
                if ((screenWidth - (marginRight + v.width)) < originalMarginRight) {
                    //左越界
                    marginRight = screenWidth - (originalMarginRight + v.width)
                }
                if (marginTop < originalMarginTop) {
                    marginTop = originalMarginTop
                }
                // Applies the same limit to the bottom, using the original top margin as the
                // minimum bottom gap.
                if ((screenHeight - (marginTop + v.height)) < originalMarginTop) {
                    //下越界
                    marginTop = screenHeight - (originalMarginTop + v.height)
                }
                layoutParams.rightMargin = marginRight
                layoutParams.topMargin = marginTop
                // Reassigning the params requests a new layout with the new margins.
                v.layoutParams = layoutParams
            }
            MotionEvent.ACTION_UP -> {
                //抬起时候的x与按下时候x的距离
                val x = event.rawX.toInt() - actionDownRawX
                val y = event.rawY.toInt() - actionDownRawY
                // Only the net offset from down to up is compared, so a drag that ends near its
                // start also counts as a click.
                if (abs(x) < minMoveDistance && abs(y) < minMoveDistance) {
                    //移动距离小于一定值则视为点击
                    v.callOnClick()  //点击事件触发
                }
            }
        }
        // Every event is consumed, which is why the click is fired by hand through callOnClick.
        return true
    }
}
