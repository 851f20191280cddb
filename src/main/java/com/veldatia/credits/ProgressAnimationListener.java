/*
 * Ties the activity's animation view to an animation's lifecycle: it is shown when the animation
 * starts, hidden when it ends and left alone on repeat.
 */
package com.veldatia.credits;

import android.view.View;
import android.view.animation.Animation;

import com.platform.usercenter.credits.ui.CreditSignMainActivity;

public class ProgressAnimationListener implements Animation.AnimationListener {

    public final CreditSignMainActivity activity;

    public ProgressAnimationListener(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationStart(Animation animation) {
        activity.animationView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // INVISIBLE rather than GONE keeps the view's space, so the layout does not shift when the
        // animation ends.
        activity.animationView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
        //no op
    }
}
