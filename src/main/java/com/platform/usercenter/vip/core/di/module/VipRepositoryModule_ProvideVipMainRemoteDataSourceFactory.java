/*
 * Supplies the @Remote VipMainRemoteDataSource by handing a Retrofit from its Provider to
 * VipRepositoryModule.provideVipMainRemoteDataSource. The provider is consulted on every get
 * rather than once at construction, so the Retrofit binding is resolved only when a main remote
 * source is requested.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;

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
public final class VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory implements Factory<VipMainRemoteDataSource> {
  private final VipRepositoryModule module;

  // Provides the Retrofit used to create the VipApiService implementation inside the module
  // method.
  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipMainRemoteDataSource get() {
    // Each call builds a new data source with the Retrofit the provider returns now.
    return provideVipMainRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipMainRemoteDataSource provideVipMainRemoteDataSource(VipRepositoryModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMainRemoteDataSource(retrofit));
  }
}
