/*
 * Supplies the @Local VipSplashLocalDataSource by delegating to
 * VipRepositoryModule.provideVipSplashLocalDataSource on the stored module. That method takes no
 * arguments and builds the source without a context or database, so this factory needs no
 * providers; every get call returns a new instance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory implements Factory<VipSplashLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipSplashLocalDataSource get() {
    // Graph entry point; the static method below does the same for a given module.
    return provideVipSplashLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory(module);
  }

  public static VipSplashLocalDataSource provideVipSplashLocalDataSource(
      VipRepositoryModule instance) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVipSplashLocalDataSource());
  }
}
