/*
 * Provider that creates a new VipDeviceRepository on every get(), pulling a local and a remote
 * data source from the providers it was given. Unlike AppConfigRepository_Factory, create()
 * returns a new factory each time instead of a shared one.
 */
package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;

import javax.inject.Provider;

public final class VipDeviceRepository_Factory implements Provider<VipDeviceRepository> {
  private final Provider<VipDeviceLocalDataSource> mLocalProvider;

  private final Provider<VipDeviceRemoteDataSource> mRemoteProvider;

  public VipDeviceRepository_Factory(Provider<VipDeviceLocalDataSource> mLocalProvider,
      Provider<VipDeviceRemoteDataSource> mRemoteProvider) {
    this.mLocalProvider = mLocalProvider;
    this.mRemoteProvider = mRemoteProvider;
  }

  @Override
  public VipDeviceRepository get() {
    // Both providers are asked again on every get(), so whether data source instances are reused
    // depends on how those providers are scoped.
    return newInstance(mLocalProvider.get(), mRemoteProvider.get());
  }

  public static VipDeviceRepository_Factory create(
      Provider<VipDeviceLocalDataSource> mLocalProvider,
      Provider<VipDeviceRemoteDataSource> mRemoteProvider) {
    return new VipDeviceRepository_Factory(mLocalProvider, mRemoteProvider);
  }

  /**
   * Takes the two data sources directly instead of going through the providers.
   */
  public static VipDeviceRepository newInstance(VipDeviceLocalDataSource mLocal,
      VipDeviceRemoteDataSource mRemote) {
    return new VipDeviceRepository(mLocal, mRemote);
  }
}
