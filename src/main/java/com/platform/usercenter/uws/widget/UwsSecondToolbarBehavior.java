/*
 * Drives the look of an app bar from the scroll position of the content below it in a
 * CoordinatorLayout. On the first accepted nested scroll, onStartNestedScroll captures the app
 * bar's measured size, the scrolling target and an optional divider_line view, then hooks a
 * scroll-change listener on the target; AbsListView scroll callbacks feed the same path. Every
 * scroll reads the screen Y of the target's first visible child and maps it to offsets. In the
 * default mode the divider fades in and stretches toward full width, and when
 * UCRuntimeEnvironment.isRed is set the app bar gains elevation instead.
 */
package com.platform.usercenter.uws.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.heytap.member.R;
import com.platform.usercenter.tools.os.UCRuntimeEnvironment;

@Keep
public class UwsSecondToolbarBehavior extends CoordinatorLayout.Behavior<AppBarLayout>
        implements AbsListView.OnScrollListener {

    /**
     * Measured app bar height; it stays 0 until the first accepted nested scroll, and the 0 check
     * there makes the geometry capture happen only once.
     */
    private int mMaxHeight;
    private int mMinHeight;

    /**
     * Screen Y below which divider alpha and shadow saturate, equal to mMaxHeight minus half of
     * mStandardScroll.
     */
    private int mAlphaMinHeight;
    private int mLocationY;
    private int mStandardScroll;//变化距离
    private int mNewOffset;//toolbar真实偏移量
    private int mCurrentOffset;//toolbar应该偏移量
    private View mScrollView;
    /**
     * Reused buffer for getLocationOnScreen; index 1 holds the Y copied into mLocationY.
     */
    private int[] mLocation = new int[2];
    private int mMarginLeftRight;
    private int mMaxWidth;
    private Context mContext;
    private View mChild;
    private View mDivider;
    private ViewGroup.LayoutParams mDividerParams;
    private AppBarLayout mAppBarLayout;

    public UwsSecondToolbarBehavior() {
    }

    /**
     * Reads the side margin and the scroll span in pixels; only the XML-inflation constructor
     * calls this, so the no-arg constructor leaves both at 0.
     */
    private void init(Context context) {
        mMarginLeftRight = context.getResources().getDimensionPixelOffset(R.dimen.common_margin);
        mStandardScroll = context.getResources().getDimensionPixelOffset(R.dimen.uc_100_dp);
        // Placeholder until the app bar geometry is captured on the first qualifying scroll.
        mMinHeight = 0;
    }

    /**
     * Needs mScrollView already set by onStartNestedScroll. Tracks the first VISIBLE child of the
     * target and falls back to the target itself when it is not a ViewGroup or has no visible
     * child, so the position follows the content rather than the container.
     */
    private void onListScroll() {
        mChild = null;
        if (mScrollView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mScrollView;
            if (viewGroup.getChildCount() > 0) {
                for (int i = 0; i < viewGroup.getChildCount(); i++) {
                    if (viewGroup.getChildAt(i).getVisibility() == View.VISIBLE) {
                        mChild = viewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }

        if (mChild == null) {
            mChild = mScrollView;
        }

        mChild.getLocationOnScreen(mLocation);
        mLocationY = mLocation[1];
        mNewOffset = 0;
        onListScrollInner();
    }

    private void onListScrollInner() {
        //split line alpha
        if (mDivider != null && !UCRuntimeEnvironment.isRed) {
            // With mMaxHeight 200 and mStandardScroll 100, mAlphaMinHeight is 150: Y 170 gives
            // offset 30 and alpha 30/50 = 0.6, Y under 150 gives 50 and alpha 1, and Y above 200
            // gives 0.
            if (mLocationY < mAlphaMinHeight) {
                mNewOffset = mStandardScroll / 2;
            } else if (mLocationY > mMaxHeight) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float alpha = (float) Math.abs(mCurrentOffset) / (mStandardScroll / 2);
            mDivider.setAlpha(alpha);
        }
        //Margin
        if (mDivider != null && !UCRuntimeEnvironment.isRed) {
            // Same numbers: mMinHeight is 100 and the band runs from 100 to 150, so Y 120 gives
            // offset 30, percent 0.6 and a width of mMaxWidth minus 0.8 margins; percent 1
            // restores full width and percent 0 leaves one margin on each side.
            if (mLocationY < mMinHeight) {
                // Subtracting the half rather than reusing it covers odd spans, e.g. 101 gives 51,
                // so percent still reaches exactly 1.
                mNewOffset = mStandardScroll - mStandardScroll / 2;
            } else if (mLocationY > mMaxHeight - mStandardScroll / 2) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mStandardScroll / 2 - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float percent = (float) Math.abs(mCurrentOffset) / (mStandardScroll - mStandardScroll / 2);
            mDividerParams.width = (int) (mMaxWidth - mMarginLeftRight * 2 * (1 - percent));
            mDivider.setLayoutParams(mDividerParams);
        }
        //shadow
        onListScrollShadow();
    }

    private void onListScrollShadow() {
        if (UCRuntimeEnvironment.isRed) {
            if (mLocationY < mAlphaMinHeight) {
                mNewOffset = mStandardScroll / 2;
            } else if (mLocationY > mMaxHeight) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float alpha = (float) Math.abs(mCurrentOffset) / (mStandardScroll / 2);
            // Same mapping as the divider alpha, scaled to an elevation from 0 to 8.
            mAppBarLayout.setElevation(8f * alpha);
        }
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout parent, @NonNull AppBarLayout child,
                                       @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        // Accepts only vertical scrolls where the scrolling child leaves no more room in the
        // parent than the app bar's height.
        boolean canDoScrollNow = ((axes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0)
                && (parent.getHeight() - directTargetChild.getHeight()) <= child.getHeight();

        if (canDoScrollNow) {
            if (mMaxHeight <= 0) {
                mContext = parent.getContext();
                mMaxHeight = child.getMeasuredHeight();
                mAlphaMinHeight = mMaxHeight - (mStandardScroll / 2);
                mMinHeight = mMaxHeight - mStandardScroll;
                mScrollView = target;
                mDivider = child.findViewById(R.id.divider_line);
                if (mDivider != null) {
                    mDividerParams = mDivider.getLayoutParams();
                }
                mMaxWidth = child.getMeasuredWidth();
                mAppBarLayout = child;
            }
            // Set again on every accepted start, replacing any earlier listener on the target, so
            // each scroll change re-runs the whole mapping.
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    onListScroll();
                }
            });
        }
        // Returning false keeps further nested-scroll callbacks from reaching this behavior; all
        // updates come from the listeners instead.
        return false;
    }

    /**
     * Used when the behavior is declared in layout XML, and the only path that runs init.
     */
    public UwsSecondToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    /**
     * Lets the behavior be registered directly on an AbsListView; it runs the same update as the
     * scroll-change listener.
     */
    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        onListScroll();
    }
}
