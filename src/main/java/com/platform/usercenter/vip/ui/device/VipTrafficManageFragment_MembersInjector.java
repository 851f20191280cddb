/*
 * Dagger members injector for VipTrafficManageFragment. It holds a provider of the view model
 * factory and, on injectMembers, takes a factory from the provider and writes it into the
 * fragment's package-visible mFactory field.
 */
package com.platform.usercenter.vip.ui.device;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;

import dagger.MembersInjector;

public final class VipTrafficManageFragment_MembersInjector implements MembersInjector<VipTrafficManageFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipTrafficManageFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipTrafficManageFragment> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipTrafficManageFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipTrafficManageFragment instance) {
    // A factory is taken from the provider on each injection and not cached here.
    injectMFactory(instance, mFactoryProvider.get());
  }

  /**
   * A static helper so generated component code can assign the field directly; it compiles only
   * while mFactory is not private.
   */
  public static void injectMFactory(VipTrafficManageFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
