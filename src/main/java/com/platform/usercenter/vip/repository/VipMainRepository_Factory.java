/*
 * Builds VipMainRepository instances from three javax.inject Providers: one for the remote data
 * source and two for local ones, the main source and the splash source. get() pulls a value from
 * every provider on each call, so each call returns a new repository. create wraps the providers
 * in a factory, and newInstance builds a repository from ready sources. The field and parameter
 * named vipMainLocalDataSourceProvider and vipMainLocalDataSource carry the
 * VipSplashLocalDataSource, which becomes the repository's third constructor argument.
 */
package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;

import javax.inject.Provider;

public final class VipMainRepository_Factory implements Provider<VipMainRepository> {
  private final Provider<VipMainRemoteDataSource> remoteProvider;

  private final Provider<VipMainLocalDataSource> localProvider;

  private final Provider<VipSplashLocalDataSource> vipMainLocalDataSourceProvider;

  public VipMainRepository_Factory(Provider<VipMainRemoteDataSource> remoteProvider,
      Provider<VipMainLocalDataSource> localProvider,
      Provider<VipSplashLocalDataSource> vipMainLocalDataSourceProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
    this.vipMainLocalDataSourceProvider = vipMainLocalDataSourceProvider;
  }

  @Override
  public VipMainRepository get() {
    return newInstance(remoteProvider.get(), localProvider.get(), vipMainLocalDataSourceProvider.get());
  }

  public static VipMainRepository_Factory create(
      Provider<VipMainRemoteDataSource> remoteProvider,
      Provider<VipMainLocalDataSource> localProvider,
      Provider<VipSplashLocalDataSource> vipMainLocalDataSourceProvider) {
    return new VipMainRepository_Factory(remoteProvider, localProvider, vipMainLocalDataSourceProvider);
  }

  public static VipMainRepository newInstance(VipMainRemoteDataSource remote,
      VipMainLocalDataSource local, VipSplashLocalDataSource vipMainLocalDataSource) {
    return new VipMainRepository(remote, local , vipMainLocalDataSource);
  }
}
