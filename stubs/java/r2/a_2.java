// Stand-in for the outside dark-mode helper (obfuscated as r2.a_2) that the store screens ask
// whether the UI is in night mode; answers from the context's configuration.
package r2;

import android.content.Context;
import android.content.res.Configuration;

public final class a_2 {
    private a_2() {
    }

    public static boolean a(Context context) {
        if (context == null) return false;
        int mode = context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        return mode == Configuration.UI_MODE_NIGHT_YES;
    }
}
