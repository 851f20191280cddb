/*
 * Puts a ViewModelProvider.Factory into MineServicesControlActivity's mFactory field, taking a new
 * value from the provider each time injectMembers runs.
 */
package com.platform.usercenter.vip.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MineServicesControlActivity_MembersInjector implements MembersInjector<MineServicesControlActivity> {
  private final Provider<ViewModelProvider.Factory> mFactoryProvider;

  public MineServicesControlActivity_MembersInjector(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static MembersInjector<MineServicesControlActivity> create(
      Provider<ViewModelProvider.Factory> mFactoryProvider) {
    return new MineServicesControlActivity_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(MineServicesControlActivity instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(MineServicesControlActivity instance,
      ViewModelProvider.Factory mFactory) {
    // Plain field assignment, which is why mFactory cannot be private in the activity.
    instance.mFactory = mFactory;
  }
}
