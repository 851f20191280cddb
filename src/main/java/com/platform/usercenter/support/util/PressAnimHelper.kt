/*
 * Adds press feedback to a view through a touch listener that keeps its own animator and progress
 * value, so each view it is set on has separate state. On a press it cancels any running value
 * animator and builds a new one whose updates record a progress value capped at a guaranteed
 * maximum. It then starts a press view animation that starts that animator when it begins. On
 * release or cancel it stops the animator and plays a resume animation from the recorded value, so
 * the release continues from where the press got to.
 */
package com.platform.usercenter.support.util

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import u0.a_2

object PressAnimHelper {

    @SuppressLint("ClickableViewAccessibility")
    @JvmStatic
    fun setAnimation(view: View?) {

        val onTouchListener = object : View.OnTouchListener {
            // Reset to 0 on every press, so if the touch is released before any update arrives,
            // the resume animation starts from 0.
            var mAnimValue = 0f
            var mValueAnimator: ValueAnimator? = null

            override fun onTouch(v: View, event: MotionEvent?): Boolean {
                // A null event is ignored and still lets the view handle the touch.
                if (event == null) return false
                if (event.action == MotionEvent.ACTION_DOWN) {
                    executeAnimatorInit(v)
                } else if (event.action == MotionEvent.ACTION_UP) {
                    executeAnimator(v)
                } else if (event.action == MotionEvent.ACTION_CANCEL) {
                    executeAnimator(v)
                }
                // Returning false leaves the event unconsumed, so the view's own click and touch
                // handling still run.
                return false
            }

            private fun executeAnimatorInit(target: View?) {
                // Cancelling first stops an animator from a fast earlier press from writing to
                // mAnimValue alongside the new one.
                cancelAnimator(mValueAnimator)
                initAnim(target)
                animatePress(target, mValueAnimator)
            }

            private fun initAnim(target: View?) {
                mAnimValue = 0f
                val maxValue = NearPressFeedbackHelper.getGuaranteedAnimationValue(target)
                mValueAnimator = NearPressFeedbackHelper.generatePressAnimationRecord()
                mValueAnimator!!.addUpdateListener {
                    mAnimValue = it.animatedValue as Float
                    // Caps the recorded value, e.g. with a maximum of 0.6, an animated value of
                    // 0.8 is stored as 0.6.
                    if (mAnimValue >= maxValue) {
                        mAnimValue = maxValue
                    }
                }
            }

            private fun executeAnimator(target: View?) {
                cancelAnimator(mValueAnimator)
                animateNormal(target, mAnimValue)
            }
        }
        view?.setOnTouchListener(onTouchListener)
    }

    private fun animatePress(target: View?, pressAnimator: ValueAnimator?) {
        if (target == null || pressAnimator == null) return
        target.clearAnimation()
        NearPressFeedbackHelper.generatePressAnimation(target).apply {
            // The value animator starts only when the view animation starts, so the recorded
            // progress runs in step with the visible press.
            setAnimationListener(object : a_2() {
                override fun onAnimationStart(animation: Animation) {
                    pressAnimator.start()
                }
            })
            target.startAnimation(this)
        }
    }

    private fun cancelAnimator(pressAnimator: ValueAnimator?) {
        // Listeners are removed only from a running animator; a finished one is dropped when the
        // next press replaces it.
        if (pressAnimator != null && pressAnimator.isRunning) {
            pressAnimator.cancel()
            pressAnimator.removeAllUpdateListeners()
        }
    }

    private fun animateNormal(target: View?, animValue: Float) {
        if (target == null) return
        // Clears the press animation so the resume animation replaces it instead of running on top
        // of it.
        target.clearAnimation()
        NearPressFeedbackHelper.generateResumeAnimation(target, animValue).apply {
            target.startAnimation(this)
        }
    }
}
