/*
 * Collapses a large-title header using several separate screen-Y thresholds. onListScroll finds
 * the list's first visible item, fades the large title out just above mListFirstChildInitY and
 * widens the divider between mDividerWidthChangeInitY and mListFirstChildEndY. onListScrollInner
 * then slides the title up with a negative top margin, fades in the black toolbar title and fades
 * in the divider. The thresholds, views, mLargeTitleParams, mDividerParams and mDividerInitWidth
 * are used directly, so they must be set before the first scroll.
 */
package com.platform.usercenter.support.color.behavior;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.coui.appcompat.toolbar.COUIToolbar;
import com.facebook.rebound.Spring;
import com.facebook.rebound.SpringSystem;
import com.google.android.material.appbar.AppBarLayout;
import com.platform.usercenter.ui.R;

public class HeadBaseScroll2 extends CoordinatorLayout.Behavior<AppBarLayout> {

    private static final String TAG = "HeadScaleListBh";

    protected COUIToolbar mToolbar;
    protected TextView mTextView;

    protected Context mContext;

    protected int mTotalScaleRange = 0;

    protected boolean mScaleEnable = true;

    /**
     * Screen-Y thresholds for the tracked item. A smaller Y means the list has scrolled further
     * and the header is more collapsed.
     */
    protected int mToolbarChangeInitY;
    protected int mToolbarChangeOffset;
    protected int mTitleInitLocationY;
    protected int mTitleMarginChangEndY;

    protected int mTitleInitHeight;
    protected int mTitlePaddingTop;
    protected int mListFirstChildPadding;
    protected int mLargeTitleHeight;

    protected int mOriginLocationY;

    protected int mCurrentOffset;
    protected int mDividerLineMargin;
    protected int mListFirstChildInitY = 0;

    protected LinearLayout.LayoutParams mLargeTitleParams;
    protected SpringSystem mSpringSystem = SpringSystem.create();
    protected Spring mSpring = mSpringSystem.createSpring();
    protected int mTempLocationY = 0;

    protected View mChild;
    protected View mScrollView;
    protected View mDividerLine;
    protected ViewGroup.LayoutParams mDividerParams;

    protected AppBarLayout mAppBarLayout;
    protected Resources mResources;
    protected int mScrollFlag = -1;
    protected int mPreScrollFlag = -1;
    protected int mStandardScroll;
    protected int[] mLocation = new int[2];
    protected int[] mListViewLocation = new int[2];

    private int mTitleAlphaChangeOffset; //title 标题渐变区间 25dp
    private float mTitleAlphaRange;
    private int mDividerAlphaChangeOffset; //分割线渐变区间 10dp
    private float mDividerAlphaRange;

    private int mToolbarStartChangeOffset;
    private float mToolbarTitleAlphaRange;

    /**
     * The divider width at rest. onListScroll adds up to mDividerLineMargin to it as the header
     * collapses.
     */
    public int mDividerInitWidth;
    public int mListFirstChildEndY = 0;
    protected int mMiddleLocationY;
    protected int mDividerWidthChangeInitY; // 分割线宽度折叠进行变化的第一个点
    private float mDividerWidthRange;
    private int mTitleMarginChangeOffset; //toolbar margin top剧烈变化范围 40dp
    private float mTitleMarginTopRange;

    public HeadBaseScroll2() {
    }

    public HeadBaseScroll2(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mResources = context.getResources();
        mContext = context;
        mListFirstChildPadding = mResources.getDimensionPixelOffset(R.dimen.usercenter_ui_uc_10_dp);
        mTitleAlphaChangeOffset = mResources.getDimensionPixelOffset(R.dimen.usercenter_ui_uc_25_dp);
        mDividerAlphaChangeOffset = mResources.getDimensionPixelOffset(R.dimen.usercenter_ui_uc_10_dp);
        mToolbarStartChangeOffset = mResources.getDimensionPixelOffset(R.dimen.usercenter_ui_uc_25_dp);
        mTitleMarginChangeOffset = mResources.getDimensionPixelOffset(R.dimen.usercenter_ui_uc_40_dp);
        // This is twice the dimension, and the divider grows by this whole amount at full
        // collapse.
        mDividerLineMargin = 2 * mContext.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_uc_24_dp);
        mStandardScroll = mContext.getResources().getDimensionPixelOffset(R.dimen.usercenter_ui_uc_100_dp);
    }


    /**
     * mChild is left as it is (null after onListScroll clears it) when there are no children or
     * none is visible, so the caller falls back to the scroll view.
     */
    private void onListScrollHandleViewGroup() {
        if (mScrollView instanceof ViewGroup) {
            ViewGroup viewGroup = (ViewGroup) mScrollView;
            if (viewGroup.getChildCount() <= 0) {
                return;
            } else {
                for (int index = 0; index < viewGroup.getChildCount(); index++) {
                    if (viewGroup.getChildAt(index).getVisibility() == View.VISIBLE) {
                        mChild = viewGroup.getChildAt(index);
                        break;
                    }
                }
            }
        }
    }

    public void onListScroll() {
        mChild = null;
        onListScrollHandleViewGroup();
        if (mChild == null) {
            mChild = mScrollView;
        }

        int[] location = new int[2];
        mChild.getLocationOnScreen(location);
        int changeLocation;
        int titleOffset;
        // Example with mListFirstChildInitY 800 and mTitleAlphaChangeOffset 100: Y 750 gives
        // offset 50 and title alpha 0.5. At Y 700 or less, alpha is set straight to 0. Above 800
        // the offset is 0, so alpha stays at 1.
        if (location[1] < mListFirstChildInitY - mTitleAlphaChangeOffset) {
            titleOffset = mTitleAlphaChangeOffset;
        } else if (location[1] > mListFirstChildInitY) {
            titleOffset = 0;
        } else {
            titleOffset = mListFirstChildInitY - location[1];
        }
        mCurrentOffset = titleOffset;
        if (location[1] > mListFirstChildInitY - mTitleAlphaChangeOffset) {
            mTitleAlphaRange = (float) Math.abs(titleOffset) / mTitleAlphaChangeOffset;
            mTextView.setAlpha(1.0f - mTitleAlphaRange);
        } else {
            mTextView.setAlpha(0);
        }
        // Example with mDividerWidthChangeInitY 700 and mListFirstChildEndY 500: Y 600 gives range
        // 0.5, which is mDividerInitWidth plus half of mDividerLineMargin. Below 500 the width is
        // fixed at its full value.
        if (location[1] < mListFirstChildEndY) {
            changeLocation = mDividerWidthChangeInitY - mListFirstChildEndY;
        } else if (location[1] > mDividerWidthChangeInitY) {
            changeLocation = 0;
        } else {
            changeLocation = mDividerWidthChangeInitY - location[1];
        }
        mCurrentOffset = changeLocation;

        if (location[1] >= mListFirstChildEndY) {
            mDividerWidthRange = (float) Math.abs(changeLocation) / (mDividerWidthChangeInitY - mListFirstChildEndY);
            mDividerParams.width = (int) (mDividerInitWidth + mDividerLineMargin * mDividerWidthRange);
            mDividerLine.setLayoutParams(mDividerParams);
        } else {
            mDividerParams.width = mDividerInitWidth + mDividerLineMargin;
            mDividerLine.setLayoutParams(mDividerParams);
        }

        //titlehead margin top
        onListScrollInner(location[1]);

    }

    /**
     * Example with mListFirstChildInitY 800, mTitleMarginChangeOffset 40 and a title 80 px tall: Y
     * 780 gives range 0.5 and a top margin of -40. At or below mTitleMarginChangEndY, the margin
     * is the title's full negative height.
     */
    private void onListScrollInner(int currentLocation) {
        int changeLocation;
        if (currentLocation < mTitleMarginChangEndY) {
            changeLocation = mTitleMarginChangeOffset;
        } else if (currentLocation > mListFirstChildInitY) {
            changeLocation = 0;
        } else {
            changeLocation = mListFirstChildInitY - currentLocation;
        }
        // The toolbar and divider steps below reuse this margin offset.
        mCurrentOffset = Math.abs(changeLocation);
        if (currentLocation > mTitleMarginChangEndY) {
            mTitleMarginTopRange = (float) mCurrentOffset / mTitleMarginChangeOffset;
            mLargeTitleParams.topMargin = (int) (-1 * mTextView.getHeight() * mTitleMarginTopRange);
            mTextView.setLayoutParams(mLargeTitleParams);
        } else {
            // setTopMargin Top
            mLargeTitleParams.topMargin = -1 * mTextView.getHeight();
            mTextView.setLayoutParams(mLargeTitleParams);
        }

        //toolbar title 渐变
        if (currentLocation > mToolbarChangeInitY) {
            mToolbar.setTitleTextColor(Color.argb(0, 0, 0, 0));
        } else {
            mToolbarTitleAlphaRange = (float) (mCurrentOffset - mToolbarStartChangeOffset) / mToolbarChangeOffset;
            mToolbar.setTitleTextColor(Color.argb((int) (mToolbarTitleAlphaRange * 0xff), 0, 0, 0));
        }

        //分割线渐变
        if (currentLocation >= mListFirstChildInitY - mDividerAlphaChangeOffset) {
            mDividerAlphaRange = (float) mCurrentOffset / mDividerAlphaChangeOffset;
            mDividerLine.setAlpha(mDividerAlphaRange);
        }else{
            mDividerLine.setAlpha(1);
        }
    }


    @Override
    public boolean onStartNestedScroll(@NonNull CoordinatorLayout coordinatorLayout, @NonNull AppBarLayout child, @NonNull View directTargetChild, @NonNull View target, int axes, int type) {
        return super.onStartNestedScroll(coordinatorLayout, child, directTargetChild, target, axes, type);
    }

    public void setScaleEnable(boolean enable) {
        mScaleEnable = enable;
    }
}
