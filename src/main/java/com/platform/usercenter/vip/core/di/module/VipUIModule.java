/*
 * Declares which activities, fragments and the tab observer can receive member injection from the
 * graph, using Dagger Android's @ContributesAndroidInjector. For each abstract method Dagger
 * builds a subcomponent for the returned type and registers that subcomponent's factory in the
 * injector map under the type's class, as the VipUIModule_* modules in this package declare. The
 * method bodies are never called; only the return type and the annotations matter.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment;
import com.platform.usercenter.vip.ui.device.VipTrafficManageFragment;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.main.VipTabObserver;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment;

import dagger.Module;
import dagger.android.ContributesAndroidInjector;

@Module
public interface VipUIModule {

    @ActivityScope
    @ContributesAndroidInjector()
    abstract VipMainActivity splashActivityInject();


    @ActivityScope
    @ContributesAndroidInjector()
    abstract MineServicesControlActivity mineServicesControlActivityInject();


    @ActivityScope
    @ContributesAndroidInjector()
    abstract VipMainFragment vipMainFragmentInject();

    @ActivityScope
    @ContributesAndroidInjector
    abstract VipHomeFragment vipHomeFragmentInject();

    @ActivityScope
    @ContributesAndroidInjector()
    abstract VipMineFragment vipMineFragmentInject();

    @ActivityScope
    @ContributesAndroidInjector()
    abstract VipDeviceHomeFragment vipDeviceHomeFragmentInject();

    @ActivityScope
    @ContributesAndroidInjector()
    abstract VipTrafficManageFragment vipTrafficManageFragmentInject();

    /**
     * VipTabObserver is listed with the screens, so it is injected through the same class-keyed
     * injector map rather than by constructor.
     */
    @ActivityScope
    @ContributesAndroidInjector()
    abstract VipTabObserver vipTabObserverInject();

    @ActivityScope
    @ContributesAndroidInjector
    abstract VipSplashDefaultFragment vipSplashDefaultFragmentInject();
}
