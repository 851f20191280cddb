/*
 * On the first qualifying nested scroll, this collects the toolbar, title, divider and scroll
 * target. The target's first-child screen Y becomes both the expanded bound and the origin. It
 * then registers a scroll-change listener that drives the inherited header updates. A spring
 * listener turns the spring targets set by the inherited onStopNestedScroll into scrollBy calls on
 * the list.
 */
package com.platform.usercenter.support.color.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.facebook.rebound.SimpleSpringListener;
import com.facebook.rebound.Spring;
import com.google.android.material.appbar.AppBarLayout;
import com.platform.usercenter.ui.R;

public class HeadScaleRecyclerViewBhv extends HeadBaseScroll {

    private static final String TAG = "HeadScaleRecyclerView";

    private ReboundListener mReboundListener;

    public HeadScaleRecyclerViewBhv() {
        super();
    }

    public HeadScaleRecyclerViewBhv(Context context, AttributeSet attrs) {
        super(context, attrs);

        mReboundListener = new ReboundListener();
        mSpring.addListener(mReboundListener);
    }

    /**
     * Scrolls by the change since the last update, so the total scroll matches how far the spring
     * has moved. Values 0, 20, 35 give steps of 20 and then 15.
     */
    private class ReboundListener extends SimpleSpringListener {

        @Override
        public void onSpringUpdate(Spring spring) {
            mScrollView.scrollBy(0, (int) (spring.getCurrentValue() - mTempLocationY));
            mTempLocationY = mSpring.getCurrentValue();
        }
    }

    /**
     * It always returns true. Setup is skipped when the scroll is not vertical, or when the
     * coordinator's height minus the direct child's height exceeds the app bar's height. It is
     * also skipped once mMaxHeight and mTotalScaleRange are both positive.
     */
    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, AppBarLayout child, View directTargetChild, View target, int nestedScrollAxes, int type) {

        boolean canScroll = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && (coordinatorLayout.getHeight() - directTargetChild.getHeight()) <= child.getHeight();

        if (!canScroll) {
            return true;
        }
        if (mMaxHeight > 0 && mTotalScaleRange > 0) {
            return true;
        }

        mContext = coordinatorLayout.getContext();
        mAppBarLayout = child;
        mToolbar = (COUIToolbar) mAppBarLayout.findViewById(R.id.toolbar);
        mScrollView = target;

        ((ViewGroup) mScrollView).getChildAt(0).getLocationOnScreen(mLocation);

        // The list position seen at this first nested scroll counts as fully expanded. The
        // collapsed bound is mStandardScroll pixels higher on screen.
        mOriginLocationY = mMaxHeight = mLocation[1];

        mMinHeight = mMaxHeight - mStandardScroll;

        mDividerLine = mAppBarLayout.findViewById(R.id.divider_line);
        mTextView = (TextView) mAppBarLayout.findViewById(R.id.toolbar_title);
        mTitlePaddingTop = mTextView.getPaddingTop();
        mTitleInitHeight = mTextView.getMeasuredHeight();
        mLargeTitleParams = mTextView.getLayoutParams();
        mLargeTitleHeight = mTextView.getMeasuredHeight();

        mReboundListener = new ReboundListener();
        mSpring.addListener(mReboundListener);

        target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
            @Override
            public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                if (!mScaleEnable) {
                    return;
                }
                onListScroll();
            }
        });
        return true;
    }
}
