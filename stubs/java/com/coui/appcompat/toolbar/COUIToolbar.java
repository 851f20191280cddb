// Stand-in for the vendor COUI UI kit (outside code, not served): the kit's toolbar, here AppCompat's
// Toolbar.
package com.coui.appcompat.toolbar;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.Toolbar;

public class COUIToolbar extends Toolbar {
    private boolean mTitleCenter;

    public COUIToolbar(Context context) {
        super(context);
    }

    public COUIToolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public COUIToolbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Title size in sp. */
    public void setTitleTextSize(float sizeSp) {
        for (int i = 0; i < getChildCount(); i++) {
            android.view.View child = getChildAt(i);
            if (child instanceof android.widget.TextView && getTitle() != null
                    && getTitle().equals(((android.widget.TextView) child).getText())) {
                ((android.widget.TextView) child).setTextSize(sizeSp);
            }
        }
    }

    public void setIsTitleCenterStyle(boolean center) {
        mTitleCenter = center;
    }

    public boolean getIsTitleCenterStyle() {
        return mTitleCenter;
    }
}
