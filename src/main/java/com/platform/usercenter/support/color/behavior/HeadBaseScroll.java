/*
 * Drives a collapsing large-title header from the screen position of the list's first visible
 * item. Each scroll goes through onListScroll, then onListScrollInner1, then onListScrollInner2.
 * Each stage maps that Y, clamped between mMaxHeight and mMinHeight, to a 0..1 ratio. The ratios
 * shrink the large title, cross-fade it with the divider, widen the divider and fade in the black
 * toolbar title. The views, bounds and mLargeTitleParams must be set before the first scroll. When
 * a nested scroll stops, onStopNestedScroll sets a spring target, and a listener on mSpring turns
 * it into scroll steps that snap the header open or closed.
 */
package com.platform.usercenter.support.color.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.material.appbar.AppBarLayout;
import com.platform.usercenter.ui.R;

public class HeadBaseScroll extends CoordinatorLayout.Behavior<AppBarLayout> {

    private static final String TAG = "HeadScaleListBh";

    public static final float TITLE_PADDING_RATIO = 3.7f;

    public COUIToolbar mToolbar;
    public TextView mTextView;

    public Context mContext;

    public int mTotalScaleRange = 0;

    public boolean mScaleEnable = true;

    /**
     * Screen-Y bounds for the tracked item: at mMaxHeight or below on screen the header is fully
     * expanded, and at mMinHeight or above it is fully collapsed.
     */
    public int mMaxHeight = 0;
    public int mMinHeight = 0;
    public int mStandardScroll;

    public int mTitleInitHeight;
    public int mTitlePaddingTop;
    public int mLargeTitleHeight;

    public int mOriginLocationY;

    public int mCurrentOffset;
    public int mDividerLineMargin;
    public int mDividerOffset;
    public int mPaddingFifty;
    public int mPaddingSixty;

    public ViewGroup.LayoutParams mLargeTitleParams;
    public SpringSystem mSpringSystem = SpringSystem.create();
    /**
     * onStopNestedScroll only sets this spring's values. A subclass listener scrolls mScrollView
     * on each update, and mTempLocationY holds the last spring value already applied.
     */
    public Spring mSpring = mSpringSystem.createSpring();
    public double mTempLocationY = 0.0;

    public View mChild;
    public View mScrollView;
    public View mDividerLine;

    public AppBarLayout mAppBarLayout;
    public Rect mAppBarFrame = new Rect();
    public int[] mLocation = new int[2];

    public HeadBaseScroll() {
    }

    public HeadBaseScroll(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        Resources resources = context.getResources();
        mContext = context;
        mPaddingFifty = resources.getDimensionPixelOffset(R.dimen.usercenter_ui_fifty_dp_below_max_height);
        mDividerLineMargin = mContext.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_common_margin);
        mStandardScroll = mContext.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_standard_scroll_height);
        mPaddingSixty = resources.getDimensionPixelOffset(R.dimen.usercenter_ui_sixty_dp_below_max_height);
    }

    /**
     * mChild is cleared first so a stale item is never reused. It falls back to the scroll view
     * itself when that view is not a ViewGroup, has no children or has no visible child.
     */
    public void onListScroll() {
        mChild = null;
        if (mScrollView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mScrollView;
            if (viewGroup.getChildCount() > 0) {
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    if (viewGroup.getChildAt(index).getVisibility() == View.VISIBLE) {
                        mChild = viewGroup.getChildAt(index);
                        break;
                    }
                }
            }
        }
        if (mChild == null) {
            mChild = mScrollView;
        }

        mAppBarLayout.getLocalVisibleRect(mAppBarFrame);

        onListScrollInner1();
    }

    /**
     * Example with mMaxHeight 600 and mStandardScroll 300, so mMinHeight 300: an item at Y 450
     * gives offset 150 and ratio 0.5, which halves the large title's height. Above 600 the offset
     * is 0, and below 300 it is held at 300, so the ratio stays within 0..1.
     */
    public void onListScrollInner1() {
        int[] location = new int[2];
        mChild.getLocationOnScreen(location);

        int titleOffset;
        if (location[1] < mMinHeight) {
            titleOffset = mStandardScroll;
        } else if (location[1] > mMaxHeight) {
            titleOffset = 0;
        } else {
            titleOffset = mMaxHeight - location[1];
        }
        mCurrentOffset = titleOffset;
        float ratio = (float) Math.abs(titleOffset) / mStandardScroll;
        mLargeTitleParams.height = (int) (mLargeTitleHeight * (1.0f - ratio));
        // Top padding shrinks 3.7 times faster than the height: it reaches zero at a ratio of
        // about 0.27 and is negative beyond that.
        mTextView.setPadding(mTextView.getPaddingLeft(), (int) (mTitlePaddingTop * (1.0f - TITLE_PADDING_RATIO * ratio)),
                mTextView.getPaddingRight(), mTextView.getPaddingBottom());

        // The fade band ends mPaddingFifty below mMaxHeight - mMinHeight. With the numbers above
        // and mPaddingFifty 150, Y 525 gives offset 75 of 150, so the title and the divider both
        // sit at alpha 0.5.
        if (mDividerLine != null) {
            if (location[1] < mMinHeight + mPaddingFifty) {
                titleOffset = mMaxHeight - mMinHeight - mPaddingFifty;
            } else if (location[1] > mMaxHeight) {
                titleOffset = 0;
            } else {
                titleOffset = mMaxHeight - location[1];
            }
            mCurrentOffset = titleOffset;
            float ratio2 = (float) Math.abs(titleOffset) / (mMaxHeight - mMinHeight - mPaddingFifty);
            // Setting the params again requests a layout, so the height already written into
            // mLargeTitleParams takes effect.
            mTextView.setLayoutParams(mLargeTitleParams);
            mTextView.setAlpha(1.0f - ratio2);
            mDividerLine.setAlpha(ratio2);
        }
        onListScrollInner2(location[1], titleOffset, ratio);
    }

    /**
     * At rest mDividerOffset is 2 * mDividerLineMargin, so the divider is that much narrower than
     * the app bar. At full collapse it is 0 and the divider spans the whole width. The incoming
     * titleOffset is replaced before it is used.
     */
    public void onListScrollInner2(int currentLocationY, int titleOffset, float ratio) {
        if (mDividerLine != null) {
            if (currentLocationY < mMinHeight) {
                titleOffset = (mMaxHeight - mPaddingSixty) - mMinHeight;
            } else if (currentLocationY > mMaxHeight - mPaddingSixty) {
                titleOffset = 0;
            } else {
                // during the scroll processing
                titleOffset = (mMaxHeight - mPaddingSixty) - currentLocationY;
            }
            mCurrentOffset = titleOffset;
            float ratio2 = (float) Math.abs(titleOffset) / (mMaxHeight - mPaddingSixty - mMinHeight);
            ViewGroup.LayoutParams params = mDividerLine.getLayoutParams();
            mDividerOffset = (int) (2 * mDividerLineMargin * (1.0f - ratio2));
            params.width = mAppBarLayout.getWidth() - mDividerOffset;
            mDividerLine.setLayoutParams(params);
        }
        // With mMaxHeight 600, mMinHeight 300 and mPaddingFifty 150, Y 400 gives offset 50 and
        // ratio 1/3, which is argb alpha 85 on black. At Y 450 and above, the title is fully
        // transparent.
        if (currentLocationY < mMinHeight) {
            titleOffset = (mMaxHeight - mPaddingFifty) - mMinHeight;
        } else if (currentLocationY > mMaxHeight - mPaddingFifty) {
            titleOffset = 0;
        } else {
            // during the scroll processing
            titleOffset = (mMaxHeight - mPaddingFifty) - currentLocationY;
        }
        mCurrentOffset = titleOffset;
        float ratio2 = (float) Math.abs(titleOffset) / mPaddingFifty;
        mToolbar.setTitleTextColor(Color.argb((int) (ratio2 * 0xff), 0, 0, 0));
    }

    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    /**
     * A large title between half and full initial height springs back open. Its end value is the
     * item's distance from mOriginLocationY: Y 550 against 600 gives -50, which scrolls the item
     * back to 600. Below half height, while the title or divider is not fully collapsed, it
     * scrolls forward by mLocation[1] - mMinHeight, and mDividerLine is then required. The height
     * tests do not overlap, so at most one animation starts.
     */
    @Override
    public void onStopNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View target, int type) {
        ((ViewGroup) mScrollView).getChildAt(0).getLocationOnScreen(mLocation);
        int currentHeight = mLargeTitleParams.height;
        if (currentHeight < mTitleInitHeight && currentHeight >= (mTitleInitHeight / 2)) {
            // Zeroing both values makes the spring's current value equal the distance scrolled so
            // far.
            mTempLocationY = 0.0;
            mSpring.setCurrentValue(0.0);
            mSpring.setEndValue(mLocation[1] - mOriginLocationY);
        }
        currentHeight = mLargeTitleParams.height;
        if (currentHeight < (mTitleInitHeight / 2) && (currentHeight > 0 || mDividerLine.getLayoutParams().width < mAppBarLayout.getWidth())) {
            mTempLocationY = 0.0;
            mSpring.setCurrentValue(0.0);
            mSpring.setEndValue(mLocation[1] - mMinHeight);
        }
    }

    public void setScaleEnable(boolean enable) {
        mScaleEnable = enable;
    }
}
