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

    /**
     * Shows the title and the navigation and menu icons in one colour (called as o()), e.g. white
     * over a dark bar.
     */
    public void o(int color) {
        setTitleTextColor(color);
        if (getNavigationIcon() != null) {
            getNavigationIcon().mutate().setTint(color);
        }
        if (getOverflowIcon() != null) {
            getOverflowIcon().mutate().setTint(color);
        }
    }

    public void setIsTitleCenterStyle(boolean center) {
        mTitleCenter = center;
    }

    public boolean getIsTitleCenterStyle() {
        return mTitleCenter;
    }
}
