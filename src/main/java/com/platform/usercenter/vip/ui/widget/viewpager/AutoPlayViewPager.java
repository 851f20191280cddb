/*
 * A pager that advances one page at a time on a WeakHandler timer and wraps to the first page
 * after the last. Auto-play runs only after setAutoPlay(true) and a positive setDelayTime, and
 * only while an adapter is set. A touch down pauses it, and up, cancel or outside resumes it. A
 * page-change listener keeps mCurrentPage in step with manual swipes, so the next tick continues
 * from the page the user left.
 */
package com.platform.usercenter.vip.ui.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.platform.usercenter.support.widget.banner.WeakHandler;
import com.platform.usercenter.vip.ui.home.dynamic.viewpager.RtlViewPager;

/**
 * @Description 自动滚动ViewPager
 */
@Keep
public class AutoPlayViewPager extends RtlViewPager {

    private long mDelayTime;
    private int mCurrentPage;
    private int state;
    private boolean isAutoPlay;

    private final WeakHandler handler = new WeakHandler();
    /**
     * Stops startAutoPlay from queuing a second task while one is already scheduled.
     */
    private boolean isPlaying = false;

    /**
     * With a count of 3 and mCurrentPage at 2, a run increments to 3, wraps to 0, scrolls there
     * and reposts itself. With one page or none, it clears isPlaying and does not repost, so a
     * later startAutoPlay can restart it.
     */
    private final Runnable task = new Runnable() {
        @Override
        public void run() {
            if (getAdapter() == null) return;

            if (getAdapter().getCount() > 1) {
                mCurrentPage++;
                if (mCurrentPage >= getAdapter().getCount()) {
                    mCurrentPage = 0;
                }
                // While the view is hidden, mCurrentPage still advances and the timer keeps
                // running; only the visible scroll is skipped.
                if (isShown()) {
                    setCurrentItem(mCurrentPage, true);
                }
                handler.removeCallbacks(this);
                handler.postDelayed(this, mDelayTime);
            } else {
                isPlaying = false;
            }
        }
    };

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Touch events pause or resume playback only when auto-play is on. Every event still
        // reaches super, so swiping works either way.
        if (isAutoPlay) {
            switch (ev.getAction()) {
                case MotionEvent.ACTION_OUTSIDE:
                case MotionEvent.ACTION_CANCEL:
                case MotionEvent.ACTION_UP:
                    //开启轮播
                    startAutoPlay();
                    break;
                case MotionEvent.ACTION_DOWN:
                    //暂停轮播
                    stopAutoPlay();
                    break;
                default:
                    break;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    public void startAutoPlay() {
        if (getAdapter() == null) return;

        // removeCallbacks runs before postDelayed so that exactly one pending task exists after a
        // start.
        if (isAutoPlay && mDelayTime > 0 && !isPlaying) {
            isPlaying = true;
            handler.removeCallbacks(task);
            handler.postDelayed(task, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        // With no adapter, this returns early and leaves isPlaying and any pending task untouched.
        if (getAdapter() == null) return;

        isPlaying = false;
        handler.removeCallbacks(task);
    }

    public AutoPlayViewPager(@NonNull Context context) {
        this(context, null);
        init();
    }

    public AutoPlayViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Manual swipes and programmatic scrolls both land here, so the timer always
                // counts on from the page actually shown.
                mCurrentPage = position;
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public int getState() {
        return state;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setDelayTime(long delayTime) {
        mDelayTime = delayTime;
    }

}
