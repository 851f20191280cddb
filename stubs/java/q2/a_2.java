// Stand-in for the UI kit's theme-attribute helper (an obfuscated class of the COUI library, served
// by no registry): finds the resource that a theme attribute points to.
package q2;

import android.content.Context;
import android.util.TypedValue;

public class a_2 {

    /** The id of the resource (a colour, for example) that the theme attribute attr refers to, 0 if none. */
    public static int a(Context context, int attr) {
        TypedValue value = new TypedValue();
        if (!context.getTheme().resolveAttribute(attr, value, true)) {
            return 0;
        }
        return value.resourceId;
    }
}
