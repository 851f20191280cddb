/*
 * Declares what a VIP home container must expose: its dynamic view, a fragment-change observer and
 * a page monitor observer.
 */
package com.platform.usercenter.vip.ui.main;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.platform.usercenter.monitor.PageMonitorObserver;
import com.platform.usercenter.vip.ui.splash.fragment.VipFragmentChangeObserver;

/**
 * 类作用描述 vip中home容器基础能力
 */
public interface IHomeContainer {

    IRapidView getRapidView();

    VipFragmentChangeObserver getFragmentChangeObserver();

    PageMonitorObserver getPageMonitorObserver();

}
