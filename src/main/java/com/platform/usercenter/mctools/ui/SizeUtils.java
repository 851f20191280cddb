package com.platform.usercenter.mctools.ui;

import android.content.res.Resources;

/**
 * dp to px with the system display density.
 */
public class SizeUtils {

    private SizeUtils() {
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }
}
