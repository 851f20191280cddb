/*
 * Injects the ViewModelProvider.Factory into the package-visible mFactory field of
 * VipSplashDefaultFragment. injectMembers takes a value from the Provider on each call, and the
 * static injectMFactory lets callers assign a factory directly.
 */
package com.platform.usercenter.vip.ui.splash.fragment;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class VipSplashDefaultFragment_MembersInjector implements MembersInjector<VipSplashDefaultFragment> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipSplashDefaultFragment_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipSplashDefaultFragment> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipSplashDefaultFragment_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipSplashDefaultFragment instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipSplashDefaultFragment instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
