/*
 * Binds a swiper bean to an auto-playing image carousel with a page indicator inside a list row,
 * and hides the row's container when there is nothing to show. The holder registers itself with
 * the hosting activity's lifecycle, so resuming the activity starts autoplay and stopping it halts
 * autoplay. bindData records the real page count, configures autoplay and the indicator, and then
 * creates or refreshes the ImgPageAdapter. Page-change callbacks map pager positions to indicator
 * positions through getRealPosition, which compares that count with the adapter's count, and each
 * bind reports an exposure event through the static showStatistics.
 */
package com.platform.usercenter.vip.ui.mine.adapter;

import statistics.TraceReporter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.viewpager.widget.ViewPager;

import com.heytap.member.R;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.vip.VipMinePageTrace;
import com.platform.usercenter.vip.data.vo.MineListVo;
import com.platform.usercenter.vip.ui.home.dynamic.indicator.PageIndicator;
import com.platform.usercenter.vip.ui.home.holder.BaseVH;
import com.platform.usercenter.vip.ui.widget.viewpager.AutoPlayViewPager;

import java.util.List;

/**
 * 个人中心【图片banner】vh
 */
public class VipMineImgPageHolder extends BaseVH<MineListVo.ResourceSwiperBean> implements LifecycleObserver {
    private static final String TAG = "VipMineImgPageHolder";
    private AutoPlayViewPager mViewPager;
    private ViewGroup mContainer;
    private PageIndicator mIndicator;
    private ImgPageAdapter mAdapter;
    /**
     * Number of real banner entries from the last bind. getRealPosition treats an adapter count
     * that differs from this value as one that has an extra page at each end.
     */
    private int mBannerPageCount;

    public VipMineImgPageHolder(Context context, View itemView) {
        // The context must be an AppCompatActivity, because it is cast to one to register this
        // holder as a lifecycle observer.
        super(context, itemView);
        ((AppCompatActivity) context).getLifecycle().addObserver(this);
    }

    /**
     * 打点接口
     */
    public static void showStatistics(String cardCode, List<MineListVo.ResourceSwiperBean.Contents> lists) {
        // lists must not be null; both callers pass it only after their bind has checked that it
        // is non-empty.
        StringBuilder index = new StringBuilder();
        StringBuilder linkInfo = new StringBuilder();

        for (int i = 0; i < lists.size(); i++) {
            MineListVo.ResourceSwiperBean.Contents it = lists.get(i);
            index.append(i);
            linkInfo.append(it.linkInfo);
            // Each index is followed by a comma, so three items give "0,1,2,". A link gets a comma
            // only once the joined link text is non-empty.
            if (i != lists.size()) {
                if (!TextUtils.isEmpty(index.toString())) {
                    index.append(",");
                }
                if (!TextUtils.isEmpty(linkInfo.toString())) {
                    linkInfo.append(",");
                }
            }
        }
        TraceReporter.report(VipMinePageTrace.banner("", cardCode, index.toString(), linkInfo.toString()));
    }

    @Override
    protected void initView() {
        mContainer = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_container);
        mViewPager = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_viewpage);
        //指示器
        mIndicator = itemView.findViewById(R.id.ucvip_portal_mine_fragment_rv_img_indicator);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Scroll progress is forwarded with the mapped position so the indicator tracks
                // the real entry.
                int realPos = getRealPosition(position);
                mIndicator.onPageScrolled(realPos, positionOffset, positionOffsetPixels);
            }

            // On a first or last page of an adapter that has extra end pages, while the pager is
            // still moving, the indicator is left alone. Otherwise the mapped position is
            // selected.
            @Override
            public void onPageSelected(int position) {
                //最前、最后一个停止动画
                if ((position == 0 || position == mAdapter.getCount() - 1)
                        && mAdapter.getCount() != mBannerPageCount
                        && mViewPager.getState() != ViewPager.SCROLL_STATE_IDLE) {
                    return;
                }
                int realPos = getRealPosition(position);
                mIndicator.onPageSelected(realPos);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                mIndicator.onPageScrollStateChanged(state);
            }
        });
    }

    @Override
    public void bindData(MineListVo.ResourceSwiperBean data) {
        // Null, missing or empty contents hide the whole container, and the adapter and indicator
        // keep their previous state.
        if (data == null || data.getContents() == null || data.getContents().size() == 0) {
            McLogUtil.w(TAG, "img page data is valid");
            mContainer.setVisibility(View.GONE);
            return;
        }
        mContainer.setVisibility(View.VISIBLE);

        List<MineListVo.ResourceSwiperBean.Contents> lists = data.getContents();
        int bannerPageCount = lists.size();
        // Stored before the adapter is created or refreshed, so page callbacks compare the adapter
        // against the new count.
        mBannerPageCount = bannerPageCount;
        //当只有一张图片时，就不需要轮播了
        if (bannerPageCount == 1) {
            mViewPager.setAutoPlay(false);
            mIndicator.setVisibility(View.GONE);
        } else {
            mViewPager.setAutoPlay(true);
            // Auto-advance delay of 5000 handed to the pager. The indicator is rewound to the
            // first dot on every multi-image bind.
            mViewPager.setDelayTime(5000);
            mIndicator.setTotalCount(bannerPageCount);
            mIndicator.setCurrentPosition(0);
            mIndicator.setVisibility(View.VISIBLE);
        }
        // The first bind creates the adapter. Later binds refresh it in place, which re-creates
        // every page.
        if (mAdapter == null) {
            mAdapter = new ImgPageAdapter(mContext, data);
            mViewPager.setAdapter(mAdapter);
        } else {
            mAdapter.refresh(data);
        }
        mViewPager.startAutoPlay();

        //曝光打点
        showStatistics(data.cardCode, lists);
    }


    /**
     * Maps a pager position to a real entry index. When the counts match, the position is returned
     * unchanged. Otherwise the adapter is taken to hold count real pages plus one at each end:
     * with 5 adapter pages, count is 3, position 0 gives 2, position 4 gives 0, and position 2
     * gives 1.
     */
    private int getRealPosition(int position) {
        if (mAdapter.getCount() == mBannerPageCount) {
            return position;
        }
        final int count = mAdapter.getCount() - 2;
        if (position == 0) {
            //跳转到假头部
            position = count - 1;
        } else if (position == count + 1) {
            //跳到假尾部
            position = 0;
        } else {
            //切换指示器
            position--;
        }
        return position;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume() {
        // Autoplay resumes with the activity.
        mViewPager.startAutoPlay();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop() {
        // Autoplay halts once the activity is no longer visible.
        mViewPager.stopAutoPlay();
    }
}
