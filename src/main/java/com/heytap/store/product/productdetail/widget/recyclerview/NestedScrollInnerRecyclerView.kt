/*
 * Keeps this nested RecyclerView's touch gestures from being taken by its parent, and can hand
 * mostly horizontal swipes back to it. On ACTION_DOWN it always asks the parent not to intercept,
 * and it records the touch point when horizontal-conflict handling is on. The first later move
 * with movement on both axes judges the direction once per gesture. UP or CANCEL always lets the
 * parent intercept again.
 */
package com.heytap.store.product.productdetail.widget.recyclerview

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class NestedScrollInnerRecyclerView : EnhanceRecyclerView {

    /**
     * Touch-down x and y, the origin from which getSlopX and getSlopY measure displacement.
     */
    private var mCoordinate = floatArrayOf(0f,0f)
    private var mHandlingHorizontalConflicts = false
    /**
     * Set on a recorded down and cleared on the first qualifying move, so the direction is judged
     * only once per gesture.
     */
    private var mTouchHandlerFlag = false

    /**
     * Fixed at zero, so any nonzero displacement passes the threshold in the gesture checks.
     */
    private val mMinimumSlop: Int = 0

    constructor(context: Context): super(context)
    constructor(context: Context, attrs: AttributeSet?): super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int): super(context, attrs, defStyleAttr)

    fun setHandlingHorizontalConflicts(handlingHorizontalConflicts: Boolean) {
        mHandlingHorizontalConflicts = handlingHorizontalConflicts
    }

    private fun setCoordinate(e: MotionEvent) {
        mTouchHandlerFlag = true
        mCoordinate[0] = e.x
        mCoordinate[1] = e.y
    }

    private fun getSlopX(e: MotionEvent): Float {
        return Math.abs(e.x - mCoordinate[0])
    }

    private fun getSlopY(e: MotionEvent): Float {
        return Math.abs(e.y - mCoordinate[1])
    }

    private fun isHorizontalGestureEvent(e: MotionEvent): Boolean {
        return getSlopX(e) > mMinimumSlop && getSlopX(e) > getSlopY(e)
    }

    private fun isVerticalGestureEvent(e: MotionEvent): Boolean {
        return getSlopY(e) > mMinimumSlop && getSlopX(e) < getSlopY(e)
    }

    private fun isClickEvent(e: MotionEvent): Boolean {
        return getSlopX(e) == 0f && getSlopY(e) == 0f
    }

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (parent == null) return false
        // Compares the raw action, so secondary-pointer actions fall through to the else branch.
        when (ev.action) {
            MotionEvent.ACTION_DOWN -> {
                if (mHandlingHorizontalConflicts) {
                    setCoordinate(ev)
                }
                parent?.requestDisallowInterceptTouchEvent(true)
            }
            MotionEvent.ACTION_MOVE -> {
                // Example: down at (100,200), then a move to (130,210) gives slopX 30 and slopY
                // 10, so the parent may intercept. A move to (105,240) instead keeps interception
                // blocked for the rest of the gesture.
                if (mHandlingHorizontalConflicts &&
                        mTouchHandlerFlag &&
                        getSlopX(ev) != 0f &&
                        getSlopY(ev) != 0f) {
                    mTouchHandlerFlag = false
                    // let the parent take over horizontal swipes
                    if (!isClickEvent(ev) && isHorizontalGestureEvent(ev)) {
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                parent?.requestDisallowInterceptTouchEvent(false)
            }
            else -> {}
        }
        // A NullPointerException from the superclass dispatch is caught and reported as not
        // handled.
        return try {
            super.dispatchTouchEvent(ev)
        } catch (e: NullPointerException) {
            false
        }
    }
}
