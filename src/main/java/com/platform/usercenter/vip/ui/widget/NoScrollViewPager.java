package com.platform.usercenter.vip.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that can block user swiping and page-change animation independently.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * true: swiping between pages is disabled.
     */
    private boolean noScroll = false;

    /**
     * true: page changes happen without smooth scrolling.
     */
    private boolean noScrollAnim = false;

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollViewPager(Context context) {
        super(context);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While noScroll is set, touches are neither intercepted nor consumed, so children and
        // parents receive them. Programmatic setCurrentItem still works.
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public void scrollTo(int x, int y) {
        super.scrollTo(x, y);
    }

    @Override
    public void setCurrentItem(int item) {
        super.setCurrentItem(item, !noScrollAnim);
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        // The caller's smoothScroll is ignored; only noScrollAnim decides the animation.
        super.setCurrentItem(item, !noScrollAnim);
    }

    /**
     * Sets whether page changes skip the smooth scroll animation.
     * @param noScrollAnim true: no animation
     */
    public void setDisableScrollAnim(boolean noScrollAnim) {
        this.noScrollAnim = noScrollAnim;
    }

    /**
     * Sets whether swiping between pages is disabled.
     * @param noScroll true: swiping disabled
     */
    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }
}
