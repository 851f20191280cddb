/*
 * Collects the view models into a map keyed by class through @ViewModelKey, and binds
 * ViewModelProvider.Factory to VipViewModelFactory. Each @Binds entry aliases a view model's own
 * injectable binding, so every listed type must be constructible by Dagger. Adding a view model
 * means adding one entry here with its class as the key. Two entries with the same key fail the
 * build with a duplicate map key error.
 */
package com.platform.usercenter.vip.core.di.module;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.vip.core.VipViewModelFactory;
import com.platform.usercenter.vip.core.di.scope.ViewModelKey;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.ui.viewmodel.AppConfigViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;

@Module
public abstract class VipVMModule {

    /**
     * 动态配置
     */
    @Binds
    @IntoMap
    @ViewModelKey(AppConfigViewModel.class)
    abstract ViewModel provideAppConfigViewModel(AppConfigViewModel appConfigViewModel);

    /**
     * 加载中
     */
    @Binds
    @IntoMap
    @ViewModelKey(VipSplashViewModel.class)
    abstract ViewModel provideVipSplashViewModel(VipSplashViewModel splashViewModel);

    /**
     * 首页
     */
    @Binds
    @IntoMap
    @ViewModelKey(VipHomeViewModel.class)
    abstract ViewModel provideVipHomeViewModel(VipHomeViewModel homeViewModel);

    /**
     * This entry is keyed by VipMainViewModel and, like the others, stores the instance under the
     * ViewModel base type.
     */
    @Binds
    @IntoMap
    @ViewModelKey(VipMainViewModel.class)
    abstract ViewModel provideVipMainViewModel(VipMainViewModel mainViewModel);

    /**
     * 我的
     */
    @Binds
    @IntoMap
    @ViewModelKey(VipMineViewModel.class)
    abstract ViewModel provideVipMineViewModel(VipMineViewModel mineViewModel);

    /**
     * 我的-设置
     */
    @Binds
    @IntoMap
    @ViewModelKey(VipSettingViewModel.class)
    abstract ViewModel provideVipSettingViewModel(VipSettingViewModel settingViewModel);

    /**
     * DeviceViewModel and DeviceHomeViewModel get separate keys, so each class resolves to its own
     * binding.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeviceViewModel.class)
    abstract ViewModel provideDeviceViewModel(DeviceViewModel deviceViewModel);

    /**
     * The parameter is named deviceViewModel, but the key and the type are DeviceHomeViewModel;
     * only the key decides which entry a lookup finds.
     */
    @Binds
    @IntoMap
    @ViewModelKey(DeviceHomeViewModel.class)
    abstract ViewModel provideDeviceHomeViewModel(DeviceHomeViewModel deviceViewModel);

    /**
     * @param factory ViewModel 的工厂类
     */
    @Binds
    abstract ViewModelProvider.Factory buildViewModelFactory(VipViewModelFactory factory);


}
