/*
 * Sets the ViewModelProvider.Factory on FloatGuideDialogObserver's package-private mFactory field.
 * injectMembers reads the provider once per call and hands the value to the static injectMFactory.
 */
package com.platform.usercenter.vip.ui.home.observer;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

public final class FloatGuideDialogObserver_MembersInjector implements MembersInjector<FloatGuideDialogObserver> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public FloatGuideDialogObserver_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<FloatGuideDialogObserver> create(Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new FloatGuideDialogObserver_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(FloatGuideDialogObserver instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(FloatGuideDialogObserver instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
