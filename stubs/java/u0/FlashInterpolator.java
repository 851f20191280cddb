// Stand-in for the UI kit's flash interpolator (COUI library, served by no registry): eases in
// and out like the kit's flashing progress.
package u0;

import android.view.animation.Interpolator;

public class FlashInterpolator implements Interpolator {

    @Override
    public float getInterpolation(float input) {
        return (float) (Math.cos((input + 1) * Math.PI) / 2.0) + 0.5f;
    }
}
