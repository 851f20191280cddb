// Stand-in for the theme helpers of the vendor UI library (outside code, not served): resolves a
// colour attribute of the context's theme.
package theme;

import android.content.Context;
import android.content.res.Resources;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public final class ThemeColorUtil {

    private ThemeColorUtil() {
    }

    /**
     * The colour the theme gives the attribute: a referenced colour resource, or the literal
     * colour value; 0 when neither it nor the app's theme has it.
     */
    public static int getAttrColor(Context context, int attr) {
        if (context == null) {
            return 0;
        }
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            // The application context has no theme of the app (only its activities take the
            // manifest's): the app's theme gives the colour then.
            Resources.Theme app = context.getResources().newTheme();
            app.applyStyle(context.getApplicationInfo().theme, true);
            if (context.getApplicationInfo().theme == 0 || !app.resolveAttribute(attr, value, true)) {
                return 0;
            }
        }
        if (value.resourceId != 0 && value.type < TypedValue.TYPE_FIRST_COLOR_INT) {
            return ContextCompat.getColor(context, value.resourceId);
        }
        return value.data;
    }

    public static int getColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }

    public static int getThemeColor(Context context, int attr) {
        return getAttrColor(context, attr);
    }
}
