/*
 * Fills DeviceUsageBatteryTrafficDelegate's package-private mFactory as a Dagger MembersInjector.
 * Each injectMembers call takes a factory from the provider and assigns it through injectMFactory.
 * Injection has to happen before the delegate's first convert, because initView uses mFactory to
 * get DeviceViewModel.
 */
package com.platform.usercenter.vip.ui.device.delegate;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class DeviceUsageBatteryTrafficDelegate_MembersInjector<T> implements MembersInjector<DeviceUsageBatteryTrafficDelegate<T>> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public DeviceUsageBatteryTrafficDelegate_MembersInjector(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  @Override
  public void injectMembers(DeviceUsageBatteryTrafficDelegate<T> instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static <T> MembersInjector<DeviceUsageBatteryTrafficDelegate<T>> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new DeviceUsageBatteryTrafficDelegate_MembersInjector<T>(mFactoryProvider);
  }

  public static <T> void injectMFactory(DeviceUsageBatteryTrafficDelegate<T> instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
