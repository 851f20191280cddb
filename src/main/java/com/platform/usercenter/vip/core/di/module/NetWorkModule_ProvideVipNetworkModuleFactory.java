/*
 * Supplies the NetworkModule binding by delegating to NetWorkModule.provideVipNetworkModule on the
 * module instance it was created with. It needs no other bindings, and each get call runs the
 * module method again.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mcnetwork.NetworkModule;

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
public final class NetWorkModule_ProvideVipNetworkModuleFactory implements Factory<NetworkModule> {
  private final NetWorkModule module;

  public NetWorkModule_ProvideVipNetworkModuleFactory(NetWorkModule module) {
    this.module = module;
  }

  @Override
  public NetworkModule get() {
    return provideVipNetworkModule(module);
  }

  public static NetWorkModule_ProvideVipNetworkModuleFactory create(NetWorkModule module) {
    return new NetWorkModule_ProvideVipNetworkModuleFactory(module);
  }

  public static NetworkModule provideVipNetworkModule(NetWorkModule instance) {
    // Throws NullPointerException if the module method returns null, rather than passing null on
    // to provideRetrofit.
    return Preconditions.checkNotNullFromProvides(instance.provideVipNetworkModule());
  }
}
