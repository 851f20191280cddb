package com.platform.usercenter.vip.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import r7.a_2;

public final class MineServicesControlActivity_MembersInjector implements a_2<MineServicesControlActivity> {
  private final j8.a_2<ViewModelProvider.Factory> mFactoryProvider;

  public MineServicesControlActivity_MembersInjector(
      j8.a_2<ViewModelProvider.Factory> mFactoryProvider) {
    this.mFactoryProvider = mFactoryProvider;
  }

  public static a_2<MineServicesControlActivity> create(
      j8.a_2<ViewModelProvider.Factory> mFactoryProvider) {
    return new MineServicesControlActivity_MembersInjector(mFactoryProvider);
  }

  @Override
  public void injectMembers(MineServicesControlActivity instance) {
    injectMFactory(instance, mFactoryProvider.get());
  }

  public static void injectMFactory(MineServicesControlActivity instance,
      ViewModelProvider.Factory mFactory) {
    instance.mFactory = mFactory;
  }
}
