// Stand-in for the outside dark-mode helper (r2.DarkModeHelper) the store web view asks whether the
// system is in night mode; answers from the context's configuration.
package r2;

import android.content.Context;
import android.content.res.Configuration;

public final class DarkModeHelper {
    private DarkModeHelper() {
    }

    public static boolean isDarkModeEnabled(Context context) {
        if (context == null) return false;
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
