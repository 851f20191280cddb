// Stand-in for the theme helpers of the vendor UI library (outside code, not served).
package theme;

import android.content.Context;

public final class ThemeColorHelper {

    private ThemeColorHelper() {
    }

    public static int getAttrColor(Context context, int attr) {
        return ThemeColorUtil.getAttrColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return ThemeColorUtil.getAttrColor(context, attr);
    }

    public static int resolveColor(Context context, int attr) {
        return ThemeColorUtil.getAttrColor(context, attr);
    }
}
