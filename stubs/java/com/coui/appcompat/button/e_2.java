// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's text-size helper under the
// name the callers use. e_2(textView, level) caps the font scale of the view's text at the given
// level (1 = no scaling, 2 = up to 1.15x, higher = up to 1.3x), so a button label stays in its box.
package com.coui.appcompat.button;

import android.content.res.Configuration;
import android.util.TypedValue;
import android.widget.TextView;

public class e_2 {
    private static final float[] MAX_SCALE = {1.0f, 1.0f, 1.15f, 1.3f};

    public e_2(TextView textView, int level) {
        if (textView == null) {
            return;
        }
        Configuration configuration = textView.getResources().getConfiguration();
        float fontScale = configuration.fontScale;
        float maxScale = MAX_SCALE[Math.max(0, Math.min(level, MAX_SCALE.length - 1))];
        if (fontScale <= maxScale) {
            return;
        }
        float sizePx = textView.getTextSize();
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, sizePx / fontScale * maxScale);
    }
}
