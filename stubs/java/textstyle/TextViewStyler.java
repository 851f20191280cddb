// Stand-in for the UI kit's text style helper (COUI library, served by no registry): the kit's
// default button text style, medium weight.
package textstyle;

import android.graphics.Typeface;
import android.widget.TextView;

public class TextViewStyler {

    public static void applyDefaultStyle(TextView textView) {
        if (textView != null) {
            textView.setTypeface(Typeface.create("sans-serif-medium", Typeface.NORMAL));
        }
    }
}
