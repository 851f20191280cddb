// Stand-in for the theme helpers of the vendor UI library (outside code, not served).
package theme;

import android.content.Context;
import android.util.TypedValue;

public final class ThemeAttrs {

    private ThemeAttrs() {
    }

    public static int getAttrColor(Context context, int attr) {
        return ThemeColorUtil.getAttrColor(context, attr);
    }

    /**
     * The dimension the theme gives the attribute, in pixels; 0 when the theme lacks it.
     */
    public static int getAttrDimension(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (context == null || !context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return (int) value.getDimension(context.getResources().getDisplayMetrics());
    }
}
