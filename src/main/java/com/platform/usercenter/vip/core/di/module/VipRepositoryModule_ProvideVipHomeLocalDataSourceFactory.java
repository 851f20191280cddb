/*
 * Supplies the @Local VipHomeLocalDataSource by delegating to
 * VipRepositoryModule.provideVipHomeLocalDataSource on the module held since creation. It takes no
 * other bindings because the module method reaches the database itself, and each get call builds a
 * new data source.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;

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
public final class VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory implements Factory<VipHomeLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipHomeLocalDataSource get() {
    // Instance path; the static method below serves callers that hold a module directly.
    return provideVipHomeLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory(module);
  }

  public static VipHomeLocalDataSource provideVipHomeLocalDataSource(VipRepositoryModule instance) {
    // A null from the module method becomes a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideVipHomeLocalDataSource());
  }
}
