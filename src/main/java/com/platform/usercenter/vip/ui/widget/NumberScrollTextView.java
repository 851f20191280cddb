package com.platform.usercenter.vip.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view that rolls its number up from 0 to the value it shows. Set the text first, then call
 * setSpeeds().start(true); start(false) just keeps the text. Text that is not a whole number is
 * shown as it is.
 */
public class NumberScrollTextView extends AppCompatTextView {
    private static final long DEFAULT_DURATION = 800L;
    private long mDuration = DEFAULT_DURATION;
    private ValueAnimator mAnimator;

    public NumberScrollTextView(Context context) {
        super(context);
    }

    public NumberScrollTextView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NumberScrollTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Resets the roll to its default duration.
     */
    public NumberScrollTextView setSpeeds() {
        mDuration = DEFAULT_DURATION;
        return this;
    }

    public void start(boolean animate) {
        if (mAnimator != null) {
            mAnimator.cancel();
            mAnimator = null;
        }
        final String target = getText() == null ? "" : getText().toString();
        long value;
        try {
            value = Long.parseLong(target.trim());
        } catch (NumberFormatException e) {
            return;
        }
        if (!animate || value <= 0) {
            return;
        }
        mAnimator = ValueAnimator.ofFloat(0f, 1f);
        mAnimator.setDuration(mDuration);
        mAnimator.setInterpolator(new DecelerateInterpolator());
        final long end = value;
        mAnimator.addUpdateListener(animation -> {
            float fraction = (float) animation.getAnimatedValue();
            setText(fraction >= 1f ? target : String.valueOf((long) (end * fraction)));
        });
        mAnimator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (mAnimator != null) {
            mAnimator.end();
            mAnimator = null;
        }
        super.onDetachedFromWindow();
    }
}
