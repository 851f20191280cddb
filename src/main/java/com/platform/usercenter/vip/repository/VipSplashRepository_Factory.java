/*
 * Implements a javax.inject Provider that builds VipSplashRepository from four injected providers,
 * one per data source: splash remote, splash local, main remote and main local. The same four
 * appear in the same order in the constructor, in create and in newInstance, and that order
 * matches the repository constructor's parameters.
 */
package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;

import javax.inject.Provider;

public final class VipSplashRepository_Factory implements Provider<VipSplashRepository> {
    /**
     * Each field holds the provider for the matching repository parameter, and values are taken
     * from them only in get.
     */
    private final Provider<VipSplashRemoteDataSource> remoteProvider;

    private final Provider<VipSplashLocalDataSource> localProvider;

    private final Provider<VipMainRemoteDataSource> vipMainRemoteDataSourceProvider;

    private final Provider<VipMainLocalDataSource> vipMainLocalDataSourceProvider;

    public VipSplashRepository_Factory(Provider<VipSplashRemoteDataSource> remoteProvider,
                                       Provider<VipSplashLocalDataSource> localProvider,
                                       Provider<VipMainRemoteDataSource> vipMainRemoteDataSourceProvider,
                                       Provider<VipMainLocalDataSource> vipMainLocalDataSourceProvider
    ) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
        this.vipMainRemoteDataSourceProvider = vipMainRemoteDataSourceProvider;
        this.vipMainLocalDataSourceProvider = vipMainLocalDataSourceProvider;
    }

    @Override
    public VipSplashRepository get() {
        // Pulls one value from each provider and builds a new repository on every call. Calls
        // share nothing except what the providers themselves return.
        return newInstance(remoteProvider.get(), localProvider.get(), vipMainRemoteDataSourceProvider.get(), vipMainLocalDataSourceProvider.get());
    }

    public static VipSplashRepository_Factory create(Provider<VipSplashRemoteDataSource> remoteProvider,
                                                     Provider<VipSplashLocalDataSource> localProvider,
                                                     Provider<VipMainRemoteDataSource> vipMainRemoteDataSourceProvider,
                                                     Provider<VipMainLocalDataSource> vipMainLocalDataSourceProvider
    ) {
        // Static shortcut that builds the factory from the four providers without calling any of
        // them.
        return new VipSplashRepository_Factory(remoteProvider, localProvider, vipMainRemoteDataSourceProvider, vipMainLocalDataSourceProvider);
    }

    public static VipSplashRepository newInstance(VipSplashRemoteDataSource remote, VipSplashLocalDataSource local,
                                                  VipMainRemoteDataSource vipMainRemoteDataSource,
                                                  VipMainLocalDataSource vipMainLocalDataSource
    ) {
        // Builds a repository directly from ready data sources, skipping the providers.
        return new VipSplashRepository(remote, local, vipMainRemoteDataSource, vipMainLocalDataSource);
    }
}
