/*
 * Extends ScrollView only to forward each scroll change to one optional listener, which the sign
 * page sets to a HeadZoomScrollListener.
 */
package com.platform.usercenter.credits.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Scroll view of the sign page whose scroll position drives the header (see
 * HeadZoomScrollListener).
 */
public class HeadZoomScrollView extends ScrollView {
    private OnScrollListener onScrollListener;

    public HeadZoomScrollView(Context context) {
        super(context);
    }

    public HeadZoomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollListener(OnScrollListener listener) {
        // Replaces any earlier listener, since only one is kept.
        onScrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // super runs first so the view's own scroll handling is complete; with no listener set,
        // the change is simply not forwarded.
        if (onScrollListener != null) {
            onScrollListener.onScroll(l, t, oldl, oldt);
        }
    }

    public interface OnScrollListener {
        void onScroll(int scrollX, int scrollY, int oldX, int oldY);
    }
}
