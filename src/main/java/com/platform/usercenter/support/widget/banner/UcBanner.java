/*
 * Turns a list of views or image urls into ViewPager pages, building the images with
 * GlideImageLoader. While autoplay is on, it advances one page every mDelayTime milliseconds.
 * mChildViews is shared by update, the adapter and the autoplay task. The task re-posts itself;
 * startAutoPlay, stopAutoPlay and detaching add or remove it.
 */
package com.platform.usercenter.support.widget.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.platform.usercenter.newcommon.widget.banner.loader.ImageLoader;
import com.platform.usercenter.vip.utils.glide.GlideImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * A carousel of pages: each item is a view, or an image url shown with the image loader. With
 * more than one page it advances every delay time and wraps around.
 */
public class UcBanner extends FrameLayout {
    /**
     * Picked by mScaleType clamped into 0..7: 1 gives CENTER_CROP, 12 gives MATRIX and -3 gives
     * CENTER.
     */
    private static final ImageView.ScaleType[] SCALE_TYPES = {
            ImageView.ScaleType.CENTER, ImageView.ScaleType.CENTER_CROP, ImageView.ScaleType.CENTER_INSIDE,
            ImageView.ScaleType.FIT_CENTER, ImageView.ScaleType.FIT_END, ImageView.ScaleType.FIT_START,
            ImageView.ScaleType.FIT_XY, ImageView.ScaleType.MATRIX};

    private final ViewPager mPager;
    private final List<View> mChildViews = new ArrayList<>();
    private final WeakHandler mHandler = new WeakHandler();
    private final ImageLoader<String> mImageLoader = new GlideImageLoader();
    /** Index into the image scale types; set by the dynamic UI parser. */
    private int mScaleType = 1;
    /**
     * Read each time the task is posted, so a setDelayTime call applies from the next post on.
     */
    private int mDelayTime = 3000;
    private boolean mAutoPlay;

    private final Runnable mTask = new Runnable() {
        @Override
        public void run() {
            int count = mChildViews.size();
            if (mAutoPlay && count > 1) {
                // Wraps to the first page: on the last of three pages, (2 + 1) % 3 gives 0.
                mPager.setCurrentItem((mPager.getCurrentItem() + 1) % count, true);
                // Re-posts only while the check holds. Once autoplay is off or one page is left,
                // the task ends and startAutoPlay must post it again.
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public UcBanner(Context context) {
        this(context, null);
    }

    public UcBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPager = new ViewPager(context);
        mPager.setId(View.generateViewId());
        addView(mPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setOffscreenPageLimit(int limit) {
        mPager.setOffscreenPageLimit(Math.max(1, limit));
    }

    public void setDelayTime(int delayTime) {
        mDelayTime = delayTime;
    }

    /** Replaces the pages with the items. */
    public void update(List<?> items) {
        mChildViews.clear();
        if (items != null) {
            for (Object item : items) {
                if (item instanceof View) {
                    mChildViews.add((View) item);
                } else {
                    ImageView imageView = mImageLoader.createImageView(getContext());
                    imageView.setScaleType(SCALE_TYPES[Math.max(0, Math.min(SCALE_TYPES.length - 1, mScaleType))]);
                    mImageLoader.displayImage(getContext(), String.valueOf(item), imageView);
                    mChildViews.add(imageView);
                }
            }
        }
        // A new adapter on each update makes the pager drop its old pages. Autoplay is not
        // restarted here, but the task counts pages when it runs.
        mPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mChildViews.size();
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                return view == object;
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                View view = mChildViews.get(position);
                // A view can have only one parent and addView throws otherwise, so the view is
                // first detached from any earlier container.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }
        });
    }

    /** The page views. */
    public List<View> getChildViews() {
        // A copy, so callers cannot add or remove pages; the views themselves are shared.
        return new ArrayList<>(mChildViews);
    }

    /** Shows the first page and starts advancing. */
    public void start() {
        mPager.setCurrentItem(0, false);
        startAutoPlay();
    }

    public void startAutoPlay() {
        mAutoPlay = true;
        // Removing first keeps repeated calls from stacking tasks that would advance several pages
        // per delay.
        mHandler.removeCallbacks(mTask);
        mHandler.postDelayed(mTask, mDelayTime);
    }

    public void stopAutoPlay() {
        mAutoPlay = false;
        mHandler.removeCallbacks(mTask);
    }

    @Override
    protected void onDetachedFromWindow() {
        // The posted task ends with the view. After reattaching, start or startAutoPlay must be
        // called again.
        stopAutoPlay();
        super.onDetachedFromWindow();
    }
}
