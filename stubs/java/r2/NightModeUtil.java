// Stand-in for the outside night-mode helper (r2.NightModeUtil) the store web page asks whether the
// UI is in night mode; answers from the context's configuration.
package r2;

import android.content.Context;
import android.content.res.Configuration;

public final class NightModeUtil {
    private NightModeUtil() {
    }

    public static boolean isNightMode(Context context) {
        if (context == null) return false;
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
