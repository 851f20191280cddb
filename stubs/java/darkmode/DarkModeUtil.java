// Stand-in for the dark-mode helper of the vendor UI library (outside code, not served).
package darkmode;

import android.content.Context;
import android.content.res.Configuration;

public final class DarkModeUtil {

    private DarkModeUtil() {
    }

    /**
     * True while the context's configuration is in night mode.
     */
    public static boolean isDarkMode(Context context) {
        return context != null && (context.getResources().getConfiguration().uiMode
                & Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES;
    }
}
