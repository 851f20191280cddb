/*
 * Draws a bitmap highlight that sweeps across the filled part of a progress bar. Each real
 * progress change starts a lazily built ValueAnimator, whose update listener stores the
 * highlight's x position in mLeftRegion and invalidates. onDraw then draws the bitmap at that
 * position, clipped at the fill edge. The animator loops until progress reaches max and is dropped
 * on detach.
 */
package com.platform.usercenter.support.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.ProgressBar

import b1.ProgressBarHelper

import com.heytap.member.R

import u0.FlashInterpolator

/**
 * 加载进度条
 *
 */
class FlashProgressBar : ProgressBar {
    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)
    /**
     * Both rects take the bitmap's height, so a clipped draw in onDraw narrows the highlight but
     * keeps its full height.
     */
    constructor(context: Context, attrs: AttributeSet?, defStyle: Int) : super(context, attrs, defStyle) {
        ProgressBarHelper.setForceDarkAllow(this, false)
        mFlashLineBitmap = BitmapFactory.decodeResource(resources, R.drawable.line)
        mFlashLineWidth = mFlashLineBitmap.width
        val height = mFlashLineBitmap.getHeight()

        mPaint = Paint()
        if (ProgressBarHelper.isNightMode(context)) {
            mPaint.alpha = ALPHA_50_PERCENT
        }

        mTmpSrcRect = Rect().apply {
            left = 0
            top = 0
            bottom = height
        }

        mTmpDstRect = Rect().apply {
            top = 0
            bottom = height
        }
    }

    private val mFlashLineBitmap: Bitmap
    private val mFlashLineWidth: Int
    private val mPaint: Paint
    private val mTmpSrcRect: Rect
    private val mTmpDstRect: Rect
    private var mAnimator: ValueAnimator? = null
    private var mLeftRegion = 0f
    private var mScreenWidth = 0

    private val screenWidth: Int
        get() {
            // Zero means the width has not been read yet, so the display width is looked up on
            // first use and cached.
            if (mScreenWidth == 0) mScreenWidth = context.resources.displayMetrics.widthPixels
            return mScreenWidth
        }

    private fun startAnimation() {
        if (mAnimator == null) {
            mAnimator = ValueAnimator.ofFloat(0f, screenWidth.toFloat()).apply {
                duration = ANIMATION_DURATION.toLong()
                interpolator = FlashInterpolator()
                startDelay = ANIMATION_DELAY.toLong()
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animator: Animator) {
                        // After each sweep the animator starts itself again, unless the bar is
                        // full; then it is detached and dropped, which ends the loop.
                        if (progress == max && mAnimator != null) {
                            //当未剩余长度为0时，剪切掉动画
                            mAnimator!!.removeAllListeners()
                            mAnimator!!.removeAllUpdateListeners()
                            mAnimator!!.cancel()
                            mAnimator = null
                        } else mAnimator?.start()
                    }
                })
                addUpdateListener { animator ->
                    mLeftRegion = animator.animatedValue as Float
                    invalidate()
                }
            }
        }
        // Only an existing animator that is not running is started, so a sweep in progress is not
        // restarted.
        if (mAnimator?.run { isRunning } == false) mAnimator?.start()
    }

    /**
     * Removing the listeners first keeps the end listener from restarting the animator, and a null
     * mAnimator lets the next progress change build a new one.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        mAnimator?.run {
            removeAllListeners()
            removeAllUpdateListeners()
            cancel()
        }
        mAnimator = null
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (mAnimator?.run { isRunning } == true) {
            // rightRegion is the fill edge in pixels: progress 50 of max 100 on a 400 px bar gives
            // 200.
            val rightRegion = (progress * width).toFloat() / max
            val leftRegion = mLeftRegion
            if (leftRegion <= rightRegion) {
                if (leftRegion + mFlashLineWidth <= rightRegion) {
                    canvas.drawBitmap(mFlashLineBitmap, leftRegion, 0f, mPaint)
                } else {
                    mTmpDstRect.left = leftRegion.toInt()
                    mTmpDstRect.right = rightRegion.toInt()
                    mTmpSrcRect.left = 0
                    mTmpSrcRect.right = mTmpDstRect.right - mTmpDstRect.left
                    canvas.drawBitmap(mFlashLineBitmap, mTmpSrcRect, mTmpDstRect, mPaint)
                }
            }
        }
    }

    override fun setProgress(progress: Int) {
        val currentProgress = getProgress()
        // ProgressBar may clamp or ignore the value, so progress is compared before and after the
        // super call, and only a real change starts the sweep.
        super.setProgress(progress)
        //根据setProgress源码逻辑修改，只有进度值改变时开始动画
        if (currentProgress == getProgress()) return
        startAnimation()
    }

    override fun setProgress(progress: Int, animate: Boolean) {
        val currentProgress = getProgress()
        super.setProgress(progress, animate)
        //根据setProgress源码逻辑修改，只有进度值改变时开始动画
        if (currentProgress == getProgress()) return
        startAnimation()
    }

    companion object {
        private const val ANIMATION_DURATION = 800
        private const val ANIMATION_DELAY = 200
        private const val ALPHA_50_PERCENT = 255 / 2
    }
}
