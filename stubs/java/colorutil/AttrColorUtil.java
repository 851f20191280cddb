// Stand-in for the UI kit's colour helper (COUI library, served by no registry): reads a colour
// from the context's theme attributes.
package colorutil;

import android.content.Context;
import android.content.res.TypedArray;

public class AttrColorUtil {

    /** The colour that the theme attribute attr resolves to, 0 when it is not set. */
    public static int getAttrColor(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }
}
