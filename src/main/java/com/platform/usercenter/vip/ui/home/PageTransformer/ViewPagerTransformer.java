package com.platform.usercenter.vip.ui.home.PageTransformer;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Px;
import androidx.viewpager.widget.ViewPager;

public class ViewPagerTransformer implements ViewPager.PageTransformer {
    private final int mMarginPx;

    public ViewPagerTransformer(@Px int marginPx) {
        mMarginPx = marginPx;
    }

    @Override
    public void transformPage(@NonNull View page, float position) {
        if (position < -1) { // [-Infinity,-1)
            // This page is way off-screen to the left.
            page.setTranslationX(mMarginPx);
        } else if (position <= 1) { // [-1,1]
            // Within [-1, 1] the offset scales with position: a 40px margin at position -0.5
            // shifts the page by -20px.
            page.setTranslationX(mMarginPx * position);
        } else { // (1,+Infinity]
            // This page is way off-screen to the right.
            page.setTranslationX(mMarginPx);
        }
    }
}
