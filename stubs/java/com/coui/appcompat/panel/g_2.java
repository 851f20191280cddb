// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's panel size helper under
// the name the callers use: h(context, configuration) = the tallest a bottom panel may be, the
// window height less the status bar.
package com.coui.appcompat.panel;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;

public class g_2 {
    public static int h(Context context, Configuration configuration) {
        Resources res = context.getResources();
        Configuration config = configuration != null ? configuration : res.getConfiguration();
        int height = config.screenHeightDp != Configuration.SCREEN_HEIGHT_DP_UNDEFINED
                ? Math.round(config.screenHeightDp * res.getDisplayMetrics().density)
                : res.getDisplayMetrics().heightPixels;
        int statusBarId = res.getIdentifier("status_bar_height", "dimen", "android");
        int statusBar = statusBarId > 0 ? res.getDimensionPixelSize(statusBarId) : 0;
        return Math.max(0, height - statusBar);
    }
}
