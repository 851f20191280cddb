/*
 * Wraps WebView drawing and touch handling in try/catch so an exception there is logged instead of
 * thrown, and reports each scroll to one listener as a delta.
 */
package com.oppo.store.web.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.webkit.WebView;

/**
 * 吞掉 WebView 绘制与触摸中偶发异常的 WebView，并把滚动变化回调出去。
 */
public class CrashCatchWebView extends WebView {

    /** 页面滚动回调：l、t 为本次横向、纵向的滚动量 */
    public interface OnScrollChangedCallback {
        void onScroll(int l, int t);
    }

    /**
     * Null means no one listens; setting a new listener replaces the old one.
     */
    private OnScrollChangedCallback onScrollChangedCallback;

    public CrashCatchWebView(Context context) {
        super(context);
    }

    public CrashCatchWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback callback) {
        this.onScrollChangedCallback = callback;
    }

    public OnScrollChangedCallback getOnScrollChangedCallback() {
        return onScrollChangedCallback;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (onScrollChangedCallback != null) {
            // Passes the change, not the position: scrolling down from 100 to 160 gives
            // onScroll(0, 60).
            onScrollChangedCallback.onScroll(l - oldl, t - oldt);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        try {
            super.onDraw(canvas);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        try {
            return super.onTouchEvent(event);
        } catch (Exception e) {
            e.printStackTrace();
            // Treated as not consumed; on ACTION_DOWN this means the view won't receive the rest
            // of that gesture.
            return false;
        }
    }
}
