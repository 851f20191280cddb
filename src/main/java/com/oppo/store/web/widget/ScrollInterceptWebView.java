/*
 * Keeps parents from taking the gesture from the moment a finger goes down until it lifts or is
 * cancelled, and hands it back early once horizontal scrolling hits an edge; touches still pass
 * through CrashCatchWebView's guarded handler.
 */
package com.oppo.store.web.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewParent;

/**
 * 商城 H5 容器：手指按下时不让父布局（如 ViewPager、下拉刷新）截走手势，页面横向滚到边缘后再交还。
 */
public class ScrollInterceptWebView extends CrashCatchWebView {

    public ScrollInterceptWebView(Context context) {
        super(context);
    }

    public ScrollInterceptWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            requestParentDisallowIntercept(true);
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP
                || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            requestParentDisallowIntercept(false);
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (clampedX) {
            // clampedX means the page can't scroll further sideways, so the parent is allowed to
            // intercept the rest of the swipe.
            requestParentDisallowIntercept(false);
        }
    }

    /** 告诉页面它当前是否可见（Tab 切换、页面切到后台时） */
    public void setShow(boolean visible) {
        // The && guard skips pages that define no onAppVisibleChange; visible is written into the
        // script as true or false.
        evaluateJavascript("javascript:window.onAppVisibleChange && window.onAppVisibleChange(" + visible + ")", null);
    }

    private void requestParentDisallowIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
    }
}
