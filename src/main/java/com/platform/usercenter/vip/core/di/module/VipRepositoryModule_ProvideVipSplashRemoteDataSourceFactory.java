/*
 * Supplies VipSplashRemoteDataSource instances to Dagger by calling
 * VipRepositoryModule.provideVipSplashRemoteDataSource with a Retrofit taken from a provider. The
 * static provide method is the single path: get() goes through it, and it rejects a null result
 * from the module before anything receives it.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory implements Provider<VipSplashRemoteDataSource> {
    /**
     * The module instance whose provide method builds the data source; held for the factory's
     * whole lifetime.
     */
    private final VipRepositoryModule module;

    private final Provider<Retrofit> retrofitProvider;

    public VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory(VipRepositoryModule module,
            Provider<Retrofit> retrofitProvider) {
        this.module = module;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public VipSplashRemoteDataSource get() {
        // Asks the Retrofit provider again on every call, and nothing is cached here, so whether
        // instances are reused depends on the provider and the module.
        return provideVipSplashRemoteDataSource(module, retrofitProvider.get());
    }

    public static VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory create(
            VipRepositoryModule module, Provider<Retrofit> retrofitProvider) {
        return new VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory(module, retrofitProvider);
    }

    public static VipSplashRemoteDataSource provideVipSplashRemoteDataSource(VipRepositoryModule instance,
            Retrofit retrofit) {
        // checkNotNullFromProvides throws a NullPointerException when the module returns null,
        // because the binding is not declared nullable.
        return Preconditions.checkNotNullFromProvides(instance.provideVipSplashRemoteDataSource(retrofit));
    }
}
