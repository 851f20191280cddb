package com.platform.usercenter.vip.ui.viewmodel;

import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;

import j8.a_2;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipSplashViewModel_Factory implements a_2<VipSplashViewModel> {
  private final a_2<IVipSplashRepository> repositoryProvider;

  private final a_2<IVipMainRepository> mainRepositoryProvider;

  private final a_2<IVipHomeRepository> homeRepositoryProvider;

  public VipSplashViewModel_Factory(a_2<IVipSplashRepository> repositoryProvider,
      a_2<IVipMainRepository> mainRepositoryProvider,
      a_2<IVipHomeRepository> homeRepositoryProvider) {
    this.repositoryProvider = repositoryProvider;
    this.mainRepositoryProvider = mainRepositoryProvider;
    this.homeRepositoryProvider = homeRepositoryProvider;
  }

  @Override
  public VipSplashViewModel get() {
    return newInstance(repositoryProvider.get(), mainRepositoryProvider.get(), homeRepositoryProvider.get());
  }

  public static VipSplashViewModel_Factory create(
      a_2<IVipSplashRepository> repositoryProvider,
      a_2<IVipMainRepository> mainRepositoryProvider,
      a_2<IVipHomeRepository> homeRepositoryProvider) {
    return new VipSplashViewModel_Factory(repositoryProvider, mainRepositoryProvider, homeRepositoryProvider);
  }

  // Callers that already hold the repositories can use this without providers. Argument order is
  // splash, main, home, the same as the constructor.
  public static VipSplashViewModel newInstance(IVipSplashRepository repository,
                                               IVipMainRepository mainRepository, IVipHomeRepository homeRepository) {
    return new VipSplashViewModel(repository,mainRepository, homeRepository);
  }
}
