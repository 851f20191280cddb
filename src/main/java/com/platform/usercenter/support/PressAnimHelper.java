/*
 * Gives a view press feedback through scale animations driven by touch events. On ACTION_DOWN the
 * listener cancels any running animator and builds a fresh ValueAnimator. It then starts the press
 * scale animation, whose start launches that animator, and the animator records progress in
 * mAnimValue. On ACTION_UP or ACTION_CANCEL it cancels the animator and plays the resume animation
 * from the recorded value, so a short tap springs back from a partial press.
 */
package com.platform.usercenter.support;

import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;

public class PressAnimHelper {

    /**
     * time is the press progress reached so far; a null view makes this a no-op.
     */
    protected static void animateNormal(View view, float time) {
        if (view != null) {
            view.clearAnimation();
            view.startAnimation(NearPressFeedbackHelper.INSTANCE.generateResumeAnimation(view, time));
        }
    }

    protected static void animatePress(View view, final ValueAnimator valueAnimator) {
        if (view != null && valueAnimator != null) {
            // 清除动画
            view.clearAnimation();
            ScaleAnimation animation = NearPressFeedbackHelper.INSTANCE.generatePressAnimation(view);
            // The value animator starts only when the scale animation actually starts, so the
            // recorded progress follows the visible press.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    valueAnimator.start();
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            view.startAnimation(animation);
        }
    }

    protected static void cancelAnimator(ValueAnimator valueAnimator) {
        // Listeners are removed only when the animator was still running; a finished animator
        // keeps its listener until the next ACTION_DOWN replaces it.
        if (valueAnimator != null && valueAnimator.isRunning()) {
            valueAnimator.cancel();
            valueAnimator.removeAllUpdateListeners();
        }
    }

    public static void setAnimation(View view) {
        view.setOnTouchListener(new View.OnTouchListener() {
            // These fields live in the listener instance, so each view given to setAnimation keeps
            // its own animator and progress.
            ValueAnimator mValueAnimator;
            float mAnimValue;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event != null) {
                    int action = event.getAction();
                    if (action == MotionEvent.ACTION_DOWN) {
                        // Cancelling first stops the old animator's listener from writing into
                        // mAnimValue while the new one starts.
                        cancelAnimator(mValueAnimator);
                        initAnim(v);
                        animatePress(view, mValueAnimator);
                    } else if (MotionEvent.ACTION_UP == action
                            || MotionEvent.ACTION_CANCEL == action) {
                        cancelAnimator(mValueAnimator);
                        animateNormal(view, mAnimValue);
                    }
                }
                // Returning false leaves the event unconsumed, so the view's own click and touch
                // handling still run.
                return false;
            }

            private void initAnim(View view) {
                mAnimValue = 0;
                float time = NearPressFeedbackHelper.INSTANCE.getGuaranteedAnimationValue(view);
                mValueAnimator = NearPressFeedbackHelper.INSTANCE.generatePressAnimationRecord();
                mValueAnimator.addUpdateListener(animation -> {
                    mAnimValue = (float) animation.getAnimatedValue();
                    // The value is capped at the guaranteed value; for example, with time 0.6 an
                    // animated value of 0.8 is stored as 0.6.
                    if (mAnimValue >= time) {
                        mAnimValue = time;
                    }
                });
            }
        });
    }


}
