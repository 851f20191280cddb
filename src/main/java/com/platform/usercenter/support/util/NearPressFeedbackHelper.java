package com.platform.usercenter.support.util;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.ScaleAnimation;

/**
 * The press feedback of tappable cards: pressing shrinks the view a little, releasing grows it
 * back from where the press got to. Press progress is recorded with a value animator of the same
 * length.
 */
public class NearPressFeedbackHelper {
    public static final NearPressFeedbackHelper INSTANCE = new NearPressFeedbackHelper();

    private static final float PRESS_SCALE = 0.92f;
    private static final long PRESS_DURATION = 200L;
    private static final long RESUME_DURATION = 340L;
    /** Share of the press that shows even for a quick tap. */
    private static final float GUARANTEED_VALUE = 0.3f;

    protected NearPressFeedbackHelper() {
    }

    /** How far a press always gets, as a share of the whole press (0..1). */
    public static float getGuaranteedAnimationValue(View view) {
        return GUARANTEED_VALUE;
    }

    /** Records press progress from 0 to 1 over the press duration. */
    public static ValueAnimator generatePressAnimationRecord() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(PRESS_DURATION);
        return animator;
    }

    public static ScaleAnimation generatePressAnimation(View view) {
        ScaleAnimation animation = new ScaleAnimation(1f, PRESS_SCALE, 1f, PRESS_SCALE,
                view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setDuration(PRESS_DURATION);
        animation.setFillAfter(true);
        return animation;
    }

    /** Grows the view back to full size from the scale that press progress animValue reached. */
    public static ScaleAnimation generateResumeAnimation(View view, float animValue) {
        float from = 1f - (1f - PRESS_SCALE) * Math.max(0f, Math.min(1f, animValue));
        ScaleAnimation animation = new ScaleAnimation(from, 1f, from, 1f,
                view.getWidth() / 2f, view.getHeight() / 2f);
        animation.setDuration(RESUME_DURATION);
        animation.setFillAfter(true);
        return animation;
    }
}
