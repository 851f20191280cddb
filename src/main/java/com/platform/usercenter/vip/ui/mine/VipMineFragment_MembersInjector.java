/*
 * Dagger members injector for VipMineFragment. injectMembers takes a factory from its Provider and
 * writes it into the fragment's package-visible mFactory field. The static create and
 * injectMFactory methods let a component build it, or set the field directly.
 */
package com.platform.usercenter.vip.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class VipMineFragment_MembersInjector implements MembersInjector<VipMineFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipMineFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipMineFragment> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipMineFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipMineFragment instance) {
    // get() is called once per injection, so the provider's scope decides whether fragments share
    // a factory.
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipMineFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
