/*
 * Supplies the @Local VipMineLocalDataSource by delegating to
 * VipRepositoryModule.provideVipMineLocalDataSource on the module kept since creation. No provider
 * is needed because the module method reaches VipDatabase on its own; each get call creates a new
 * data source.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;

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
public final class VipRepositoryModule_ProvideVipMineLocalDataSourceFactory implements Factory<VipMineLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipMineLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipMineLocalDataSource get() {
    // Entry point for the graph; the static method below lets callers pass a module directly.
    return provideVipMineLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipMineLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipMineLocalDataSourceFactory(module);
  }

  public static VipMineLocalDataSource provideVipMineLocalDataSource(VipRepositoryModule instance) {
    // A null from the module method becomes a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMineLocalDataSource());
  }
}
