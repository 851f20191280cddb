// Stand-in for the theme helpers of the vendor UI library (outside code, not served).
package themecolor;

import android.content.Context;

import theme.ThemeColorUtil;

public final class ColorResolver {

    private ColorResolver() {
    }

    public static int resolveColor(Context context, int attr) {
        return ThemeColorUtil.getAttrColor(context, attr);
    }
}
