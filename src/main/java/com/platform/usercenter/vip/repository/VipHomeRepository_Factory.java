/*
 * Builds VipHomeRepository instances from two javax.inject Providers, one for the remote data
 * source and one for the local one. get() asks both providers for a value on each call and returns
 * a new repository every time. create wraps the providers in a factory, and newInstance builds a
 * repository directly from ready data sources.
 */
package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

import javax.inject.Provider;

public final class VipHomeRepository_Factory implements Provider<VipHomeRepository> {
  private final Provider<VipHomeRemoteDataSource> remoteProvider;

  private final Provider<VipHomeLocalDataSource> localProvider;

  public VipHomeRepository_Factory(Provider<VipHomeRemoteDataSource> remoteProvider,
      Provider<VipHomeLocalDataSource> localProvider) {
    this.remoteProvider = remoteProvider;
    this.localProvider = localProvider;
  }

  @Override
  public VipHomeRepository get() {
    return newInstance(remoteProvider.get(), localProvider.get());
  }

  public static VipHomeRepository_Factory create(
      Provider<VipHomeRemoteDataSource> remoteProvider,
      Provider<VipHomeLocalDataSource> localProvider) {
    return new VipHomeRepository_Factory(remoteProvider, localProvider);
  }

  public static VipHomeRepository newInstance(VipHomeRemoteDataSource remote,
      VipHomeLocalDataSource local) {
    return new VipHomeRepository(remote, local);
  }
}
