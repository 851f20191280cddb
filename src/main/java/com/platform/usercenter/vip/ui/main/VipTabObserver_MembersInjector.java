/*
 * Fills the mFactory field of a VipTabObserver. The constructor or create keeps a Provider of
 * ViewModelProvider.Factory. Each injectMembers call takes one Factory from that Provider and
 * writes it through injectMFactory.
 */
package com.platform.usercenter.vip.ui.main;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class VipTabObserver_MembersInjector
    implements MembersInjector<VipTabObserver> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public VipTabObserver_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<VipTabObserver> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new VipTabObserver_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(VipTabObserver instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(VipTabObserver instance, ViewModelProvider.Factory mFactory) {
    // A direct field write, so mFactory must not be private.
    instance.mFactory = mFactory;
  }
}
