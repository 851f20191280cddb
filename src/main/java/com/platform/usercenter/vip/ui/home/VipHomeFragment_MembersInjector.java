/*
 * Dagger members injector for VipHomeFragment: it holds a provider of the ViewModel factory, and
 * injectMembers takes one factory from it and writes it into the fragment's mFactory through
 * injectMFactory. This must happen before the fragment's onCreate, which reads mFactory.
 */
package com.platform.usercenter.vip.ui.home;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipHomeFragment_MembersInjector implements MembersInjector<VipHomeFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipHomeFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipHomeFragment> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipHomeFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipHomeFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(
      VipHomeFragment instance, ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
