/*
 * Dagger members injector that takes a ViewModelProvider.Factory from its Provider on each
 * injectMembers call and writes it into VipDeviceHomeFragment.mFactory.
 */
package com.platform.usercenter.vip.ui.device;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipDeviceHomeFragment_MembersInjector implements MembersInjector<VipDeviceHomeFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipDeviceHomeFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipDeviceHomeFragment> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipDeviceHomeFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipDeviceHomeFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipDeviceHomeFragment instance,
      ViewModelProvider.Factory mFactory) {
    // Assigns the package-private field directly, which only works because this class is in the
    // fragment's package.
    instance.mFactory = mFactory;
  }
}
