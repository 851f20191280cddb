/*
 * Scroll listener for the sign-in screen's head zoom view. It turns the scroll offset into a
 * progress from 0 to 1 across the app bar height and restyles the header from it: past 0.5 the
 * title and subtitle hide; past 0.9 the bar takes the themed card background and, in light mode, a
 * dark status bar and black icons; otherwise the bar is transparent with white icons and a light
 * status bar.
 */
package com.veldatia.credits;

import android.graphics.Color;
import android.view.View;
import android.view.Window;

import com.heytap.member.R;
import com.platform.usercenter.credits.ui.CreditSignMainActivity;
import com.platform.usercenter.credits.widget.HeadZoomScrollView;
import com.platform.usercenter.mws.util.UwsTranslucentBarUtil;

public class HeadZoomScrollListener implements HeadZoomScrollView.OnScrollListener {

    public final CreditSignMainActivity activity;

    public HeadZoomScrollListener(CreditSignMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScroll(int scrollX, int scrollY, int oldX, int oldY) {
        // Does nothing until the activity turns head zoom on.
        if (!activity.headZoomEnabled) {
            return;
        }
        // If the bar is not measured yet, h is 0 and 0/0f gives NaN, so both thresholds fail and
        // the titles stay visible with the transparent white style.
        int h = activity.appBarLayout.getMeasuredHeight();
        // 头部滑动进度，范围 0 ~ 1
        float per = Math.min(Math.max(scrollY, 0), h)
                                  / (float) h;
        // Example: h = 400 and scrollY = 380 give 0.95, which hides the titles and applies the
        // solid bar; negative overscroll clamps to 0.
        if (per > 0.5) {
            activity.headerTitleView.setVisibility(View.INVISIBLE);
            activity.headerSubTitleView.setVisibility(View.INVISIBLE);
        } else {
            activity.headerTitleView.setVisibility(View.VISIBLE);
            activity.headerSubTitleView.setVisibility(View.VISIBLE);
        }
        Window window = activity.getWindow();
        if (per > 0.9) {
            activity.appBarLayout.setBackgroundColor(colorutil.AttrColorUtil.getAttrColor(activity, R.attr.couiColorBackgroundWithCard));
            // In dark mode only the background changes; the icons and status bar keep their
            // current style.
            if (!darkmode.DarkModeUtil.isDarkMode(activity)) {
                // Darkens the status bar icons, then tints the toolbar black; the toolbar must
                // have a navigation icon, because getNavigationIcon returns null otherwise.
                UwsTranslucentBarUtil.toStatusbarDark(window);
                // 设置黑色
                activity.toolbar.getNavigationIcon().setTint(Color.BLACK);
                activity.toolbar.setTitleTextColor(Color.BLACK);
                // The menu item may not exist yet, so both it and its icon are checked for null.
                if (activity.menuItem != null && activity.menuItem.getIcon() != null) {
                    activity.menuItem.getIcon().setTint(Color.BLACK);
                }
            }
        } else {
            activity.appBarLayout.setBackgroundColor(Color.TRANSPARENT);
            // 设置白色
            activity.toolbar.getNavigationIcon().setTint(Color.WHITE);
            activity.toolbar.setTitleTextColor(Color.WHITE);
            if (activity.menuItem != null && activity.menuItem.getIcon() != null) {
                activity.menuItem.getIcon().setTint(Color.WHITE);
            }
            UwsTranslucentBarUtil.toStatusbarLight(window);
        }
    }
}
