/*
 * Converts between dp and pixels with the display density of the context's resources.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.assist.utils;

import android.content.Context;

public final class ViewUtils {
    private ViewUtils() {
    }

    /** dp to pixels, rounded. */
    public static int dip2px(Context context, float dip) {
        float density = context.getResources().getDisplayMetrics().density;
        // The cast truncates toward zero, so ±0.5 rounds half away from zero: 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28, and -10 dp gives -28.
        return (int) (dip * density + (dip >= 0 ? 0.5f : -0.5f));
    }

    /** Pixels to dp, rounded. */
    public static int px2dip(Context context, float px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density + (px >= 0 ? 0.5f : -0.5f));
    }
}
