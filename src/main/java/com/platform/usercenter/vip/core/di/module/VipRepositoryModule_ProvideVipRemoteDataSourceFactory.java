/*
 * Supplies the @Remote VipDeviceRemoteDataSource by passing a Retrofit from its Provider to
 * VipRepositoryModule.provideVipRemoteDataSource, which wraps a VipDeviceApi implementation. The
 * Retrofit is fetched on each get, so the binding is resolved only when a device remote source is
 * requested.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

import retrofit2.Retrofit;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipRepositoryModule_ProvideVipRemoteDataSourceFactory implements Factory<VipDeviceRemoteDataSource> {
  private final VipRepositoryModule module;

  // Source of the Retrofit from which the module method creates the VipDeviceApi implementation.
  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipDeviceRemoteDataSource get() {
    // Each call creates a new data source with the Retrofit the provider returns now.
    return provideVipRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipDeviceRemoteDataSource provideVipRemoteDataSource(VipRepositoryModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVipRemoteDataSource(retrofit));
  }
}
