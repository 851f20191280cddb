/*
 * Fills the mFactory field of a VipMainFragment. The constructor or create keeps a Provider of
 * ViewModelProvider.Factory. Each injectMembers call takes one Factory from that Provider and
 * writes it through injectMFactory.
 */
package com.platform.usercenter.vip.ui.main;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class VipMainFragment_MembersInjector
    implements MembersInjector<VipMainFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipMainFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipMainFragment> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipMainFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipMainFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipMainFragment instance, ViewModelProvider.Factory mFactory) {
    // A direct field write, so mFactory must not be private.
    instance.mFactory = mFactory;
  }
}
