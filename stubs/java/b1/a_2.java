/*
 * Stand-in for the dark-mode helper of the system UI kit, which the decompiled code names b1.a_2
 * (no package serves it): b sets whether the system may force-darken the view (Android 10+).
 */
package b1;

import android.os.Build;
import android.view.View;

public final class a_2 {

    private a_2() {
    }

    public static void b(View view, boolean allow) {
        if (view != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(allow);
        }
    }
}
