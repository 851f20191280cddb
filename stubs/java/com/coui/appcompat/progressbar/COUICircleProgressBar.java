// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's COUICircleProgressBar, here
// an indeterminate circular ProgressBar.
package com.coui.appcompat.progressbar;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class COUICircleProgressBar extends ProgressBar {

    public COUICircleProgressBar(Context context) {
        this(context, null);
    }

    public COUICircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.progressBarStyle);
    }

    public COUICircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Colour of the moving arc. */
    public void setProgressBarColor(int color) {
        setIndeterminateTintList(ColorStateList.valueOf(color));
        setProgressTintList(ColorStateList.valueOf(color));
    }

    /** Colour of the circle behind the arc. */
    public void setProgressBarBgCircleColor(int color) {
        setProgressBackgroundTintList(ColorStateList.valueOf(color));
    }
}
