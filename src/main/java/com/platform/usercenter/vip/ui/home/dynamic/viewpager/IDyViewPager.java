/*
 * Operations the dynamic UI calls on the pager: registering a page listener, tagging positions,
 * and reaching the current page view and the adapter.
 */
package com.platform.usercenter.vip.ui.home.dynamic.viewpager;

import android.view.View;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.deobfuscated.control.IViewPagerListener;

public interface IDyViewPager {
    void setViewPagerListener(IViewPagerListener pListener);

    void setTabTag(int position, String tag);

    String getTabTag(int position);

    IRapidView getCurrentPhotonView();

    View getCurrentView();

    DyViewPagerAdapter getAdapter();
}
