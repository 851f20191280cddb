/*
 * CoordinatorLayout behavior for an AppBarLayout that fades in and widens its divider_line child
 * and raises the bar's elevation as the scrolling content moves up under it. The first qualifying
 * vertical nested-scroll start captures the bar's measured size and the scrolling view. Each
 * qualifying start installs a scroll-change listener on the target, and AbsListView scroll
 * callbacks reach the same path. onListScroll reads the screen Y of the first visible content
 * child; onListScrollInner and onListScrollShadow then turn it, in that order, into divider alpha,
 * divider width and elevation, overwriting the shared offset fields.
 */
package com.platform.usercenter.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;

import com.google.android.material.appbar.AppBarLayout;
import com.platform.usercenter.ui.R;

public class SecondToolbarBehavior extends CoordinatorLayout.Behavior<AppBarLayout>
        implements AbsListView.OnScrollListener {

    /**
     * Reused buffer for getLocationOnScreen; index 1 holds screen Y.
     */
    private int[] mLocation = new int[2];
    private Context mContext;

    private View mScrollView;
    private View mDivider;
    private View mChild;

    private ViewGroup.LayoutParams mDividerParams;
    // 记录原始的测量宽度
    private int mMaxWidth;

    /**
     * While this is 0 or below, the next qualifying start captures sizes and views again.
     */
    private int mMaxHeight;// appbarlayout的高度
    private int mAlphaMinHeight; // 左右边分割线显示最小值= 最大值-偏移量
    private int mMarginLeftRight;
    /**
     * Read from a dimension in init; half of it sets the alpha and elevation ranges.
     */
    private int mStandardScroll; // 相对于标题的偏移量
    /**
     * Stays 0, so only a screen Y below 0 selects the full-offset width case.
     */
    private int mMinHeight; // 分割线宽度变化最小值

    /**
     * Overwritten by each of the three steps, so it only holds the last step's result.
     */
    private int mNewOffset;// 偏移量
    private int mCurrentOffset;// 偏移量
    private int mLocationY;// 滚动内容在屏幕上的Y坐标
    private AppBarLayout mAppBarLayout;

    /**
     * Skips init, leaving margin and standard scroll at 0.
     */
    public SecondToolbarBehavior() {
    }

    /**
     * Used when the behavior is declared in layout XML; loads the dimensions through init.
     */
    public SecondToolbarBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mMarginLeftRight = context.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_common_margin);
        mStandardScroll = context.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_standard_scroll_height);
        mMinHeight = 0;
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout,
                                       @NonNull AppBarLayout child, @NonNull View directTargetChild,
                                       @NonNull View target, int nestedScrollAxes, int type) {
        // Qualifies only for vertical scrolls where coordinator height minus content height is at
        // most the bar height, e.g. 2000 - 1800 = 200 <= 240.
        final boolean started = (nestedScrollAxes & ViewCompat.SCROLL_AXIS_VERTICAL) != 0
                && coordinatorLayout.getHeight() - directTargetChild.getHeight() <= child.getHeight();
        if (started) {
            // Captured once; later starts keep the first scroll view and sizes even if the target
            // differs.
            if (mMaxHeight <= 0) {
                mContext = coordinatorLayout.getContext();
                mMaxHeight = child.getMeasuredHeight();
                // Example: bar 240 px and standard scroll 100 px give 190, so alpha ramps while
                // content Y falls from 240 to 190.
                mAlphaMinHeight = mMaxHeight - mStandardScroll / 2;
                mScrollView = target;
                mDivider = child.findViewById(R.id.divider_line);
                // 获取原始的布局参数
                if (mDivider != null) {
                    mDividerParams = mDivider.getLayoutParams();
                }
                // 记录原始宽度
                mMaxWidth = child.getMeasuredWidth();
                mAppBarLayout = child;
            }
            // Set on each qualifying start, replacing any listener the target had.
            target.setOnScrollChangeListener(new View.OnScrollChangeListener() {
                @Override
                public void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {

                    onListScroll();
                }
            });
        }
        // Returning false tells CoordinatorLayout not to send further nested-scroll calls for this
        // scroll; the listener does the work instead.
        return false;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {

    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Runs only if this behavior is registered as an AbsListView's scroll listener; the
        // arguments are ignored and the position is measured directly.
        onListScroll();
    }

    /**
     * Measures the first VISIBLE child of mScrollView, or mScrollView itself if it is not a
     * ViewGroup or has no visible child; it needs a prior start to have set mScrollView.
     */
    private void onListScroll(){
        mChild = null;
        if (mScrollView instanceof ViewGroup){
            ViewGroup tempViewGroup = (ViewGroup)mScrollView;
            if (tempViewGroup.getChildCount() > 0){
                for (int i = 0; i < tempViewGroup.getChildCount(); i++) {
                    if (tempViewGroup.getChildAt(i).getVisibility() == View.VISIBLE){
                        mChild = tempViewGroup.getChildAt(i);
                        break;
                    }
                }
            }
        }
        if (mChild == null){
            mChild = mScrollView;
        }
        mChild.getLocationOnScreen(mLocation);
        mLocationY = mLocation[1];
        mNewOffset = 0;// 记录每次偏移量
        onListScrollInner();
    }

    private void onListScrollInner(){
        if (mDivider != null) {
            // Example with max 240, S 100: Y 215 gives offset 25 and alpha 0.5; Y 190 or lower
            // gives 50 and alpha 1; Y above 240 gives 0.
            if (mLocationY < mAlphaMinHeight) {
                mNewOffset = mStandardScroll / 2;
            } else if (mLocationY > mMaxHeight) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float fraction = Math.abs(mCurrentOffset) / (float) (mStandardScroll / 2);
            mDivider.setAlpha(fraction);
        }

        // 控制分割线显示宽度
        if (mDivider != null) {
            // Width uses a range S/2 lower: above max - S/2 the divider is inset by both margins.
            // Example: margin 16, width 1080, Y 165 gives offset 25, fraction 0.5, width 1064.
            if (mLocationY < mMinHeight) {
                mNewOffset = mStandardScroll - mStandardScroll/2;
            } else if (mLocationY > mMaxHeight - mStandardScroll/2) {
                mNewOffset = 0;
            } else {
                mNewOffset = mMaxHeight - mStandardScroll / 2 - mLocationY;
            }
            mCurrentOffset = mNewOffset;
            float fraction = Math.abs(mCurrentOffset) / (float)(mStandardScroll - mStandardScroll/2);
            // Changes the params captured at the first start and sets them again so the divider is
            // laid out anew.
            ViewGroup.LayoutParams params = mDividerParams;
            // 计算出实际的宽度，考虑原始宽度和左右边距的影响
            int targetWidth = (int) (mMaxWidth - (mMarginLeftRight * 2) * (1 - fraction));
            params.width = targetWidth;
            mDivider.setLayoutParams(params);
        }

        onListScrollShadow();
    }

    /**
     * Runs even without a divider_line, recomputing the same clamped offset as the alpha step.
     */
    private void onListScrollShadow() {
        if (mLocationY < mAlphaMinHeight) {
            mNewOffset = mStandardScroll / 2;
        } else if (mLocationY > mMaxHeight) {
            mNewOffset = 0;
        } else {
            mNewOffset = mMaxHeight - mLocationY;
        }
        mCurrentOffset = mNewOffset;
        float fraction = Math.abs(mCurrentOffset) / (float) (mStandardScroll / 2);
        // Fraction 0.5 gives elevation 4; it peaks at 8 once content Y reaches the alpha minimum.
        mAppBarLayout.setElevation(fraction * 8.0f);
    }
}
