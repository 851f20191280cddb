/*
 * Sets the ViewModelProvider.Factory on UpgradeCheckDialogObserver's package-private mFactory
 * field. injectMembers pulls one value from the provider per call and passes it to the static
 * injectMFactory, which can also be called directly with a factory.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class UpgradeCheckDialogObserver_MembersInjector implements MembersInjector<UpgradeCheckDialogObserver> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public UpgradeCheckDialogObserver_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<UpgradeCheckDialogObserver> create(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new UpgradeCheckDialogObserver_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(UpgradeCheckDialogObserver instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(UpgradeCheckDialogObserver instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
