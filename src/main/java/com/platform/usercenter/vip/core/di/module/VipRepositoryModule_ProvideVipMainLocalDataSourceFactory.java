/*
 * Supplies the @Local VipMainLocalDataSource by delegating to
 * VipRepositoryModule.provideVipMainLocalDataSource on the stored module. It needs no other
 * bindings since the module method opens VipDatabase itself, and every get call returns a new data
 * source.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;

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
public final class VipRepositoryModule_ProvideVipMainLocalDataSourceFactory implements Factory<VipMainLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipMainLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipMainLocalDataSource get() {
    // Instance path used by the graph; the static method below does the same work for a given
    // module.
    return provideVipMainLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipMainLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipMainLocalDataSourceFactory(module);
  }

  public static VipMainLocalDataSource provideVipMainLocalDataSource(VipRepositoryModule instance) {
    // A null result from the module method turns into a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVipMainLocalDataSource());
  }
}
