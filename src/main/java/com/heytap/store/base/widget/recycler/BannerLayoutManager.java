/*
 * Snaps a RecyclerView page by page and advances it one position at a time while playing. The
 * autoScroll runnable on a main-thread Handler reposts itself every 3 seconds. A scroll listener
 * cancels the pending turn on drag and re-arms it when scrolling settles. resume and pause flip
 * the playing flag, whether called directly or through the lifecycle methods. Smooth scrolls use a
 * scroller whose speed comes from timeSmooth, and realCount with getRealPosition maps adapter
 * positions of a looping list back to data indexes.
 */
package com.heytap.store.base.widget.recycler;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 轮播用的 LayoutManager：整页吸附、定时自动翻到下一页（手指拖动时暂停）。
 * 数据首尾相接时，适配器给出 realCount 的很多倍条目，getRealPosition 把位置折回真实下标。
 * 作为 LifecycleObserver 加到页面生命周期上时，随页面 resume / pause 自动开始、停止轮播。
 */
public class BannerLayoutManager extends CrashCatchLinearLayoutManager implements LifecycleObserver {

    /** 自动翻页开始滚动时回调：即将显示的条目与其位置 */
    public interface OnScrollStartListener {
        /**
         * Receives the findViewByPosition result, which is null when the target has not been laid
         * out yet.
         */
        void onScrollStart(View view, int position);
    }

    private static final long AUTO_SCROLL_INTERVAL = 3000L;

    private final RecyclerView recyclerView;
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * 0 means unset and turns off folding in getRealPosition.
     */
    private int realCount;
    /**
     * Position reported before any page has snapped into view.
     */
    private int firstPosition;
    /** 平滑滚动每英寸的毫秒数，越大越慢 */
    private float timeSmooth = 150f;
    /**
     * Checked by autoScroll and the idle listener, so neither re-arms the timer after pause.
     */
    private boolean playing;
    private OnScrollStartListener onScrollStartListener;

    private final Runnable autoScroll = new Runnable() {
        @Override
        public void run() {
            // With one item or none, the loop stops here without reposting. Only an idle scroll
            // state while playing, or pause followed by resume, starts it again.
            if (!playing || getItemCount() <= 1) {
                return;
            }
            int next = getCurrentPosition() + 1;
            // At the last adapter position nothing scrolls but the timer is still reposted: 5
            // items at position 4 stay at 4, so the banner rests on the last page.
            if (next < getItemCount()) {
                // Goes through the RecyclerView to the smoothScrollToPosition override below, so
                // the timeSmooth speed applies.
                recyclerView.smoothScrollToPosition(next);
                if (onScrollStartListener != null) {
                    onScrollStartListener.onScrollStart(findViewByPosition(next), next);
                }
            }
            // When this scroll settles, the idle listener replaces this post with a fresh one, so
            // the next turn is timed from the end of the scroll.
            handler.postDelayed(this, AUTO_SCROLL_INTERVAL);
        }
    };

    public BannerLayoutManager(Context context, RecyclerView recyclerView) {
        this(context, recyclerView, 0, RecyclerView.HORIZONTAL, 0);
    }

    public BannerLayoutManager(Context context, RecyclerView recyclerView, int orientation) {
        this(context, recyclerView, 0, orientation, 0);
    }

    public BannerLayoutManager(Context context, RecyclerView recyclerView, int realCount, int orientation, int firstPosition) {
        super(context, orientation, false);
        this.recyclerView = recyclerView;
        this.realCount = realCount;
        this.firstPosition = firstPosition;
        // PagerSnapHelper refuses to attach when the RecyclerView already has a fling listener, so
        // any existing one is cleared first.
        recyclerView.setOnFlingListener(null);
        snapHelper.attachToRecyclerView(recyclerView);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView rv, int newState) {
                if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                    // A drag cancels the pending turn. It is rescheduled only when the list comes
                    // to rest while playing.
                    handler.removeCallbacks(autoScroll);
                } else if (newState == RecyclerView.SCROLL_STATE_IDLE && playing) {
                    handler.removeCallbacks(autoScroll);
                    handler.postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
                }
            }
        });
    }

    public PagerSnapHelper getSnapHelper() {
        return snapHelper;
    }

    public void setTimeSmooth(float timeSmooth) {
        this.timeSmooth = timeSmooth;
    }

    public void setRealCount(int realCount) {
        this.realCount = realCount;
    }

    /** 真实数据条数；未设置时为 0 */
    public int getRealCount() {
        return realCount;
    }

    public void setFirstPosition(int firstPosition) {
        this.firstPosition = firstPosition;
    }

    public int getFirstPosition() {
        return firstPosition;
    }

    public void setOnScrollStartListener(OnScrollStartListener listener) {
        this.onScrollStartListener = listener;
    }

    /** 当前吸附停住的位置（适配器位置） */
    public int getCurrentPosition() {
        View snapView = snapHelper.findSnapView(this);
        // getPosition gives the adapter position of the snapped child.
        return snapView == null ? firstPosition : getPosition(snapView);
    }

    /** 适配器位置对应的真实数据下标 */
    public int getRealPosition(int position) {
        // For example, realCount 4 and position 9 give 1. With realCount 0, the position is
        // returned unchanged.
        return realCount > 0 ? position % realCount : position;
    }

    public void resume() {
        // This guard keeps repeated resumes from restarting the 3-second wait.
        if (playing) {
            return;
        }
        playing = true;
        // Removing first ensures at most one autoScroll is pending.
        handler.removeCallbacks(autoScroll);
        handler.postDelayed(autoScroll, AUTO_SCROLL_INTERVAL);
    }

    public void pause() {
        playing = false;
        handler.removeCallbacks(autoScroll);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        resume();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause() {
        pause();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        pause();
        // Drops the listener so it is no longer called after the owner is destroyed.
        onScrollStartListener = null;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller scroller = new LinearSmoothScroller(recyclerView.getContext()) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // The result is milliseconds per pixel. timeSmooth 150 at 480 dpi gives 0.3125 ms,
                // so a 1080-pixel page takes about 338 ms.
                return timeSmooth / displayMetrics.densityDpi;
            }
        };
        scroller.setTargetPosition(position);
        startSmoothScroll(scroller);
    }
}
