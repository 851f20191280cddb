/*
 * Supplies the @Remote VipMineRemoteDataSource by passing a Retrofit from its Provider to
 * VipRepositoryModule.provideVipMineRemoteDataSource. Retrofit is requested from the provider on
 * each get, not when the factory is built, so the binding is resolved only when a mine remote
 * source is needed.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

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
public final class VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory implements Factory<VipMineRemoteDataSource> {
  private final VipRepositoryModule module;

  // Source of the Retrofit that the module method turns into a VipApiService implementation.
  private final Provider<Retrofit> retrofitProvider;

  public VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory(VipRepositoryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public VipMineRemoteDataSource get() {
    // Builds a new data source per call, using the Retrofit the provider returns at that moment.
    return provideVipMineRemoteDataSource(module, retrofitProvider.get());
  }

  public static VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory create(
      VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
    return new VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory(module, retrofitProvider);
  }

  public static VipMineRemoteDataSource provideVipMineRemoteDataSource(VipRepositoryModule instance,
      Retrofit retrofit) {
    // Throws NullPointerException when the module method returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMineRemoteDataSource(retrofit));
  }
}
