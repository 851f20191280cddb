/*
 * Implements a javax.inject Provider that builds VipMineRepository from injected providers of its
 * remote and local data sources.
 */
package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import javax.inject.Provider;

public final class VipMineRepository_Factory implements Provider<VipMineRepository> {
    private final Provider<VipMineRemoteDataSource> remoteProvider;

    private final Provider<VipMineLocalDataSource> localProvider;

    public VipMineRepository_Factory(Provider<VipMineRemoteDataSource> remoteProvider, Provider<VipMineLocalDataSource> localProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
    }

    @Override
    public VipMineRepository get() {
        // Each call takes a fresh value from both providers and constructs a new repository, so
        // the factory itself caches nothing.
        return newInstance(remoteProvider.get(), localProvider.get());
    }

    /**
     * Static entry points: create wraps two providers in a factory, while newInstance builds a
     * repository directly from ready data sources.
     */
    public static VipMineRepository_Factory create(Provider<VipMineRemoteDataSource> remoteProvider,
                                                   Provider<VipMineLocalDataSource> localProvider) {
        return new VipMineRepository_Factory(remoteProvider, localProvider);
    }

    public static VipMineRepository newInstance(VipMineRemoteDataSource remote, VipMineLocalDataSource local) {
        return new VipMineRepository(remote, local);
    }
}
