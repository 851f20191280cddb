/*
 * Provides VipSettingViewModel instances to javax.inject from two providers, one for each
 * repository the view model needs. Each get() asks both providers for an instance and hands them
 * to newInstance in constructor order: setting repository first, main repository second. create()
 * is a static shorthand for the constructor, and newInstance() builds a view model directly when
 * both repositories are already at hand.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;

import javax.inject.Provider;

public final class VipSettingViewModel_Factory implements Provider<VipSettingViewModel> {
  private final Provider<IVipSettingRepository> repositoryProvider;

  private final Provider<IVipMainRepository> mainRepositoryProvider;

  public VipSettingViewModel_Factory(Provider<IVipSettingRepository> repositoryProvider,
      Provider<IVipMainRepository> mainRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
  }

  @Override
  public VipSettingViewModel get() {
    // Both providers are queried on every call, so each new view model gets whatever instances
    // they return now.
    return newInstance(repositoryProvider.get(), mainRepositoryProvider.get());
  }

  public static VipSettingViewModel_Factory create(
      Provider<IVipSettingRepository> repositoryProvider,
      Provider<IVipMainRepository> mainRepositoryProvider) {
    return new VipSettingViewModel_Factory(repositoryProvider, mainRepositoryProvider);
  }

  public static VipSettingViewModel newInstance(IVipSettingRepository repository,
      IVipMainRepository mainRepository) {
    return new VipSettingViewModel(repository, mainRepository);
  }
}
