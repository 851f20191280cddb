/*
 * Makes a carousel of dynamic UI pages appear endless: the adapter adds a copy of the last page in
 * front and of the first page at the end, and when a scroll settles on either copy the pager
 * jumps, without animation, to the matching real page. Auto-play posts a repeating task on a
 * WeakHandler that advances one page every mDelayTime ms, and touches, lifecycle calls and adapter
 * refreshes stop or restart it. Page changes are reported to an IViewPagerListener as a pause of
 * the old page, a resume of the new one and a first-selection flag, each labelled with a
 * per-position tag.
 */
package com.platform.usercenter.vip.ui.home.dynamic.viewpager;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.deobfuscated.control.IViewPagerListener;
import com.platform.usercenter.support.widget.banner.WeakHandler;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Keep
public class DyViewPager extends RtlViewPager implements IDyViewPager {
    private final DyViewPagerAdapter mAdapter = new DyViewPagerAdapter(null);
    /**
     * Positions already reported through onPageSelected while a listener was set; used to tell a
     * first selection from a later one.
     */
    private final Map<Integer, Boolean> mInitMap = new ConcurrentHashMap<>();
    private final Map<Integer, String> mTagMap = new ConcurrentHashMap<>();
    private final WeakHandler handler = new WeakHandler();
    private boolean isAutoPlay;
    private IViewPagerListener mListener;
    private boolean isPlaying = false;
    /**
     * Last scroll state seen by the second page-change listener, exposed through getState.
     */
    private int state;
    /**
     * Adapter position of the selected page, padding included; written in onPageSelected and read
     * by the auto-play task and the wrap-around logic.
     */
    private int mCurrentPage;
    private long mDelayTime;
    private final Runnable task = new Runnable() {

        @Override
        public void run() {
            // The count includes the two padding pages, so one real page gives 3 and still cycles;
            // only an empty adapter stops play here.
            if (mAdapter.getCount() > 1) {
                int nextPage = mCurrentPage + 1;
                // Stepping past the trailing copy wraps to 0; normally the idle jump has already
                // moved the pager off that copy.
                if (nextPage >= mAdapter.getCount()) {
                    nextPage = 0;
                }
                setCurrentItem(nextPage, true);
                // Removing before re-posting keeps at most one pending task.
                handler.removeCallbacks(task);
                handler.postDelayed(task, mDelayTime);
            } else {
                isPlaying = false;
            }
        }
    };

    public DyViewPager(@NonNull Context context) {
        super(context);
        setAdapter(mAdapter);
        // Each non-null refresh of the adapter restarts auto-play, provided it is enabled and not
        // already running.
        mAdapter.setRefreshListener(count -> startAutoPlay());

        setOnPageChangeListener(new OnPageChangeListener() {

            @Override
            public void onPageScrollStateChanged(int pState) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                String tag = mTagMap.get(position);
                // A position without a tag is reported with an empty string.
                if (tag == null) {
                    tag = "";
                }
                if (null != mListener) {
                    mListener.onPause(mCurrentPage, tag);
                }
                mCurrentPage = position;
                if (null != mListener) {
                    mListener.onResume(position, tag);
                    // The third argument is true the first time a position is selected and false
                    // afterwards; positions are recorded only while a listener is set.
                    Boolean isFirst = mInitMap.get(position);
                    if (isFirst == null) {
                        isFirst = false;
                    }
                    mListener.onPageSelected(position, tag, !isFirst);
                    mInitMap.put(position, true);
                }
            }
        });
        addOnPageChangeListener(new OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                DyViewPager.this.state = state;
                // Once scrolling settles, a padding copy is swapped for its real twin; with pages
                // [C,A,B,C,A] (count 5), position 0 jumps to 3 and position 4 jumps to 1.
                if (state == ViewPager.SCROLL_STATE_IDLE) {
                    if (mCurrentPage == 0) {
                        setCurrentItem(getAdapter().getCount() - 2, false);
                    } else if (mCurrentPage == getAdapter().getCount() - 1) {
                        setCurrentItem(1, false);
                    }
                }
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
            }
        });
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // A finger held on the pager pauses auto-play, and lifting it, a cancel or a touch outside
        // resumes play, but only while auto-play is enabled.
        if (isAutoPlay) {
            int action = ev.getAction();
            if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                    || action == MotionEvent.ACTION_OUTSIDE) {
                startAutoPlay();
            } else if (action == MotionEvent.ACTION_DOWN) {
                stopAutoPlay();
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public String getTabTag(int position) {
        // Returns "" when no tags are set at all, otherwise the stored tag, which is null for a
        // position never tagged.
        if (mTagMap != null && mTagMap.size() > 0) {
            return mTagMap.get(position);
        } else {
            return "";
        }
    }

    public void onDestroy() {
        // Clearing the flag first keeps later onResume calls, touches and refreshes from
        // restarting play.
        this.isAutoPlay = false;
        stopAutoPlay();
    }

    public void onPause() {
        stopAutoPlay();
        String tag = mTagMap.get(mCurrentPage);
        if (tag == null) {
            tag = "";
        }
        if (null == mListener) {
            return;
        }
        mListener.onPause(mCurrentPage, tag);
    }

    public void onResume() {
        if (isAutoPlay) {
            startAutoPlay();
        }
        String tag = mTagMap.get(mCurrentPage);
        if (tag == null) {
            tag = "";
        }
        if (null == mListener) {
            return;
        }
        mListener.onResume(mCurrentPage, tag);
    }

    /**
     * 开始轮播
     */
    public void startAutoPlay() {
        // isPlaying keeps resume, touch-up and refresh from stacking tasks; a delay of zero or
        // less never starts play.
        if (isAutoPlay && (mDelayTime > 0) && !isPlaying) {
            isPlaying = true;
            handler.removeCallbacks(task);
            handler.postDelayed(task, mDelayTime);
        }
    }

    /**
     * 停止轮播
     */
    public void stopAutoPlay() {
        isPlaying = false;
        handler.removeCallbacks(task);
    }

    @Override
    public DyViewPagerAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public IRapidView getCurrentPhotonView() {
        // Needs a non-empty adapter, because getView throws for a position out of range.
        return mAdapter.getView(getCurrentItem());
    }

    @Override
    public View getCurrentView() {
        return mAdapter.getView(getCurrentItem()).getView();
    }

    public int getState() {
        return state;
    }

    public void setAutoPlay(boolean autoPlay) {
        isAutoPlay = autoPlay;
    }

    public void setDelayTime(long delayTime) {
        this.mDelayTime = delayTime;
    }

    /**
     * 设置不动的位置
     */
    public void setInitPosition() {
        // Position 1 is the first real page, since position 0 holds the copy of the last.
        this.setCurrentItem(1, false);
    }

    @Override
    public void setTabTag(int position, String tag) {
        mTagMap.put(position, tag);
    }

    @Override
    public void setViewPagerListener(IViewPagerListener pListener) {
        mListener = pListener;
    }
}
