// Stand-in for the vendor COUI UI kit (outside code, not served): the content layout of a bottom
// panel: a drag handle above the panel's content.
package com.coui.appcompat.panel;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class COUIPanelContentLayout extends LinearLayout {
    private final ImageView mDragView;

    public COUIPanelContentLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(0xFFFFFFFF);
        float density = getResources().getDisplayMetrics().density;
        mDragView = new ImageView(context);
        GradientDrawable handle = new GradientDrawable();
        handle.setColor(0xFFBDBDBD);
        handle.setCornerRadius(2 * density);
        handle.setSize((int) (32 * density), (int) (4 * density));
        mDragView.setImageDrawable(handle);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        lp.topMargin = lp.bottomMargin = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8,
                getResources().getDisplayMetrics());
        addView(mDragView, lp);
    }

    public ImageView getDragView() {
        return mDragView;
    }

    void setContent(View content) {
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }
}
