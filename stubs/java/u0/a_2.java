// Stand-in for the UI kit's animation listener adapter (an obfuscated class of the COUI library,
// served by no registry): an Animation.AnimationListener whose methods do nothing.
package u0;

import android.view.animation.Animation;

public abstract class a_2 implements Animation.AnimationListener {

    @Override
    public void onAnimationStart(Animation animation) {
    }

    @Override
    public void onAnimationEnd(Animation animation) {
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
