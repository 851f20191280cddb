// Stand-in for the vendor COUI UI kit (outside code, not served): a page transformer that leaves a
// margin of the given pixels between pages (as androidx's final MarginPageTransformer does).
package com.coui.appcompat.viewpager;

import android.view.View;
import android.view.ViewParent;

import androidx.viewpager2.widget.ViewPager2;

public class COUIMarginPageTransformer implements ViewPager2.PageTransformer {
    private final int mMarginPx;

    public COUIMarginPageTransformer(int marginPx) {
        if (marginPx < 0) {
            throw new IllegalArgumentException("Margin must be non-negative");
        }
        mMarginPx = marginPx;
    }

    @Override
    public void transformPage(View page, float position) {
        float offset = mMarginPx * position;
        ViewParent recycler = page.getParent();
        ViewParent pager = recycler == null ? null : recycler.getParent();
        if (pager instanceof ViewPager2 && ((ViewPager2) pager).getOrientation() == ViewPager2.ORIENTATION_VERTICAL) {
            page.setTranslationY(offset);
        } else {
            boolean rtl = page.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
            page.setTranslationX(rtl ? -offset : offset);
        }
    }
}
