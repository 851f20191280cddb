/*
 * Supplies the @Local VipDeviceLocalDataSource through
 * VipRepositoryModule.provideVipLocalDataSource. That method builds the device source from
 * McBaseApp's context, so this factory needs only the module and no providers.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;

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
public final class VipRepositoryModule_ProvideVipLocalDataSourceFactory implements Factory<VipDeviceLocalDataSource> {
  private final VipRepositoryModule module;

  public VipRepositoryModule_ProvideVipLocalDataSourceFactory(VipRepositoryModule module) {
    this.module = module;
  }

  @Override
  public VipDeviceLocalDataSource get() {
    // A new data source on each call; nothing is cached here.
    return provideVipLocalDataSource(module);
  }

  public static VipRepositoryModule_ProvideVipLocalDataSourceFactory create(
      VipRepositoryModule module) {
    return new VipRepositoryModule_ProvideVipLocalDataSourceFactory(module);
  }

  public static VipDeviceLocalDataSource provideVipLocalDataSource(VipRepositoryModule instance) {
    // A null from the module method is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideVipLocalDataSource());
  }
}
