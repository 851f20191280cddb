/*
 * Supplies Retrofit to the graph by calling NetWorkModule.provideRetrofit with a NetworkModule
 * taken from a Provider. get asks the provider on each call and caches nothing, so whether one
 * NetworkModule is reused depends on the provider passed to create.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mcnetwork.NetworkModule;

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
public final class NetWorkModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final NetWorkModule module;

  private final Provider<NetworkModule> networkModuleProvider;

  public NetWorkModule_ProvideRetrofitFactory(NetWorkModule module,
      Provider<NetworkModule> networkModuleProvider) {
    this.module = module;
    this.networkModuleProvider = networkModuleProvider;
  }

  @Override
  public Retrofit get() {
    // The provider is read here, at get time, not at construction.
    return provideRetrofit(module, networkModuleProvider.get());
  }

  public static NetWorkModule_ProvideRetrofitFactory create(NetWorkModule module,
      Provider<NetworkModule> networkModuleProvider) {
    return new NetWorkModule_ProvideRetrofitFactory(module, networkModuleProvider);
  }

  public static Retrofit provideRetrofit(NetWorkModule instance, NetworkModule networkModule) {
    // checkNotNullFromProvides throws NullPointerException when the module method returns null, so
    // null never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideRetrofit(networkModule));
  }
}
