/*
 * Gives a view a press-and-release scale effect using animations built by NearPressFeedbackHelper.
 * setAnimation installs a touch listener. On down, it cancels the previous record animator, builds
 * a new one and starts the press scale, which starts the record animator when it begins. On up or
 * cancel, it stops the record and plays a resume animation from the progress captured so far. The
 * record animator and its last value live in the listener, so each view keeps its own state.
 */
package com.platform.usercenter.vip.utils;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

import com.platform.usercenter.support.NearPressFeedbackHelper;

public class PressAnimHelper {

    public static void animatePress(View view, ValueAnimator valueAnimator) {
        // Does nothing when either argument is null.
        if (null == view || null == valueAnimator) {
            return;
        }
        // Clearing first drops a resume animation that may still be running, so the press starts
        // from the current state rather than stacking.
        view.clearAnimation();
        ScaleAnimation nearScaleAnim = NearPressFeedbackHelper.INSTANCE
                .generatePressAnimation(view);
        //对动画添加监听器，在按下动画开始时启动降级动画
        nearScaleAnim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                // Starting the record here keeps its progress in step with the visible press
                // scale.
                valueAnimator.start();
            }

            @Override
            public void onAnimationEnd(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        //启动按下动画
        view.startAnimation(nearScaleAnim);
    }

    public static void animateNormal(View view, float animeValue) {
        // A null view is ignored.
        if (null == view) {
            return;
        }
        view.clearAnimation();
        /**
         * animeValue为提前记录的降级动画的时长比例值
         */
        ScaleAnimation nearScaleAnim = NearPressFeedbackHelper.INSTANCE
                .generateResumeAnimation(view, animeValue);
        view.startAnimation(nearScaleAnim);
    }

    public static void cancelAnimator(ValueAnimator animator) {
        // Only a running animator is cancelled and stripped of its update listeners; a null or
        // finished one is left untouched.
        if (null != animator && animator.isRunning()) {
            animator.cancel();
            animator.removeAllUpdateListeners();
        }
    }

    public static void setAnimation(final View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            ValueAnimator mValueAnimator;
            float mAnimeValue;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (null != event) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        //清除ValueAnimator
                        cancelAnimator(mValueAnimator);
                        initAnim(v);
                        animatePress(view, mValueAnimator);
                    } else if (MotionEvent.ACTION_UP == action || MotionEvent.ACTION_CANCEL == action) {
                        cancelAnimator(mValueAnimator);
                        animateNormal(view, mAnimeValue);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own click and
                // long-click handling still runs.
                return false;
            }

            private void initAnim(View v) {
                // Reset so that a release before the first animator update resumes from zero
                // progress.
                mAnimeValue = 0f;
                float guaranteedValue = NearPressFeedbackHelper.INSTANCE.getGuaranteedAnimationValue(v);
                mValueAnimator = NearPressFeedbackHelper.INSTANCE.generatePressAnimationRecord();
                mValueAnimator.addUpdateListener(valueAnimator -> {
                    mAnimeValue = (float) valueAnimator.getAnimatedValue();
                    // Clamp: if the view's guaranteed value is 0.6 and the animator reaches 0.8,
                    // 0.6 is stored, so the resume never starts beyond that point.
                    if (mAnimeValue >= guaranteedValue) {
                        mAnimeValue = guaranteedValue;
                    }
                });
            }
        });
    }
}
