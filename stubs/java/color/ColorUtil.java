/*
 * Stand-in for the UI kit's colour helper that the decompiled code names color.ColorUtil (no
 * package serves it): getColor resolves a colour attribute of the context's theme, with a
 * default for a theme that does not define it.
 */
package color;

import android.content.Context;
import android.content.res.TypedArray;

public final class ColorUtil {

    private ColorUtil() {
    }

    public static int getColor(Context context, int attr, int defaultColor) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, defaultColor);
        } finally {
            array.recycle();
        }
    }
}
