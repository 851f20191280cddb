// Stand-in for the UI kit's attribute helper (an obfuscated class of the COUI library, served by
// no registry): reads a colour or a dimension from the context's theme attributes.
package a1;

import android.content.Context;
import android.content.res.TypedArray;

public class a_2 {

    /** The colour that the theme attribute attr resolves to, 0 when it is not set. */
    public static int a(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getColor(0, 0);
        } finally {
            array.recycle();
        }
    }

    /** The dimension in pixels that the theme attribute attr resolves to, 0 when it is not set. */
    public static int c(Context context, int attr) {
        TypedArray array = context.obtainStyledAttributes(new int[]{attr});
        try {
            return array.getDimensionPixelSize(0, 0);
        } finally {
            array.recycle();
        }
    }
}
