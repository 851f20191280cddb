// Stand-in for the device vendor's animation view (com.oplus.anim), a Lottie player: the served
// Lottie view does the work.
package com.oplus.anim;

import android.content.Context;
import android.util.AttributeSet;

import com.airbnb.lottie.LottieAnimationView;

public class EffectiveAnimationView extends LottieAnimationView {
    public EffectiveAnimationView(Context context) {
        super(context);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EffectiveAnimationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Stops the animation (the vendor SDK's cancel, called as h()).
     */
    public void h() {
        cancelAnimation();
    }

    /**
     * Pauses the animation (called as s()).
     */
    public void s() {
        pauseAnimation();
    }

    /**
     * Plays from the start (called as t()).
     */
    public void t() {
        playAnimation();
    }

    /**
     * Resumes a paused animation (called as u()).
     */
    public void u() {
        resumeAnimation();
    }
}
