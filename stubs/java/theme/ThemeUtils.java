// Stand-in for the theme helpers of the vendor UI library (outside code, not served).
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeUtils {

    private ThemeUtils() {
    }

    /**
     * Like ThemeColorUtil.getAttrColor, but gives defaultColor when the theme lacks the attribute.
     */
    public static int getAttrColor(Context context, int attr, int defaultColor) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return defaultColor;
        }
        return ThemeColorUtil.getAttrColor(context, attr);
    }
}
