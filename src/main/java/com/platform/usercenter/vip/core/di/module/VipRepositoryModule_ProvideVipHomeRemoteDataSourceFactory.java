/*
 * Supplies the @Remote VipHomeRemoteDataSource by passing a Retrofit from its Provider to
 * VipRepositoryModule.provideVipHomeRemoteDataSource. The Retrofit is fetched on every get, not at
 * construction, so the Retrofit binding is resolved only when a data source is requested.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;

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
public final class VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory implements Factory<VipHomeRemoteDataSource> {
  private final VipRepositoryModule module;

  // With NetWorkModule in the graph, this yields the result of
  // NetworkModule.provideNormalRetrofit.
  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipHomeRemoteDataSource get() {
    // Each call builds a new data source over whatever Retrofit the provider returns now.
    return provideVipHomeRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipHomeRemoteDataSource provideVipHomeRemoteDataSource(VipRepositoryModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVipHomeRemoteDataSource(retrofit));
  }
}
