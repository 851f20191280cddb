/*
 * Builds VipMineViewModel instances through javax.inject. get() pulls a repository from the held
 * provider and passes it to newInstance, so each get() call yields a new view model using whatever
 * repository the provider returns at that moment. create() wraps a provider, and newInstance()
 * builds a view model directly from a repository.
 */
package com.platform.usercenter.vip.repository.viewmodel;

import com.platform.usercenter.vip.repository.IVipMineRepository;

import javax.inject.Provider;

public final class VipMineViewModel_Factory implements Provider<VipMineViewModel> {
  private final Provider<IVipMineRepository> repositoryProvider;

  public VipMineViewModel_Factory(Provider<IVipMineRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  @Override
  public VipMineViewModel get() {
    return newInstance(repositoryProvider.get());
  }

  public static VipMineViewModel_Factory create(
      Provider<IVipMineRepository> repositoryProvider) {
    return new VipMineViewModel_Factory(repositoryProvider);
  }

  public static VipMineViewModel newInstance(IVipMineRepository repository) {
    return new VipMineViewModel(repository);
  }
}
