/*
 * Builds VipSplashViewModel instances for dependency injection. It holds one provider per
 * repository and draws a fresh value from each provider on every get call. create wraps the three
 * providers in a factory, and newInstance calls the constructor directly when the repositories are
 * already at hand.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipSplashViewModel_Factory implements Provider<VipSplashViewModel> {
  private final Provider<IVipSplashRepository> repositoryProvider;

  private final Provider<IVipMainRepository> mainRepositoryProvider;

  private final Provider<IVipHomeRepository> homeRepositoryProvider;

  public VipSplashViewModel_Factory(Provider<IVipSplashRepository> repositoryProvider,
      Provider<IVipMainRepository> mainRepositoryProvider,
      Provider<IVipHomeRepository> homeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public VipSplashViewModel get() {
    // Each call asks all three providers again, so whether two view models share a repository
    // depends only on how those providers are scoped.
    return newInstance(repositoryProvider.get(), mainRepositoryProvider.get(), homeRepositoryProvider.get());
  }

  public static VipSplashViewModel_Factory create(
      Provider<IVipSplashRepository> repositoryProvider,
      Provider<IVipMainRepository> mainRepositoryProvider,
      Provider<IVipHomeRepository> homeRepositoryProvider) {
    return new VipSplashViewModel_Factory(repositoryProvider, mainRepositoryProvider, homeRepositoryProvider);
  }

  public static VipSplashViewModel newInstance(IVipSplashRepository repository,
                                               IVipMainRepository mainRepository, IVipHomeRepository homeRepository) {
    // The arguments are passed in constructor order: splash repository first, then main, then
    // home.
    return new VipSplashViewModel(repository,mainRepository, homeRepository);
  }
}
