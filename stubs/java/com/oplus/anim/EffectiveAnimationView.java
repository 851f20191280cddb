// Stand-in for the device vendor's animation view (com.oplus.anim), a Lottie player: the served
// Lottie view does the work.
package com.oplus.anim;

import android.animation.Animator;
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

    /**
     * Plays the animation just set, from its start (called as v()).
     */
    public void v() {
        playAnimation();
    }

    /**
     * Adds a listener for the animation's start, end, cancel and repeat (called as g()).
     */
    public void g(Animator.AnimatorListener listener) {
        addAnimatorListener(listener);
    }

    /**
     * Whether the animation is running (called as p()).
     */
    public boolean p() {
        return isAnimating();
    }

    /**
     * Stops the running animation (called as i()).
     */
    public void i() {
        cancelAnimation();
    }

    /**
     * Drops every listener added with g() (called as w()).
     */
    public void w() {
        removeAllAnimatorListeners();
    }

    /**
     * Loads the animation from a url, cached under the key (called as A()).
     */
    public void A(String url, String cacheKey) {
        setAnimationFromUrl(url, cacheKey);
    }
}
