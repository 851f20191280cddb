// Stand-in for the UI kit's progress bar helper (an obfuscated class of the COUI library, served
// by no registry): night mode and force-dark of a view.
package b1;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.view.View;

public class ProgressBarHelper {

    public static boolean isNightMode(Context context) {
        return (context.getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    public static void setForceDarkAllow(View view, boolean allow) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            view.setForceDarkAllowed(allow);
        }
    }
}
