/*
 * Implements a javax.inject Provider that builds VipSettingRepository from a provider of the
 * remote data source.
 */
package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import javax.inject.Provider;

public final class VipSettingRepository_Factory implements Provider<VipSettingRepository> {
    private final Provider<VipMineRemoteDataSource> remoteProvider;

    public VipSettingRepository_Factory(Provider<VipMineRemoteDataSource> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public VipSettingRepository get() {
        // Creates a new repository on every call, pulling a fresh value from the remote provider.
        return newInstance(remoteProvider.get());
    }

    /**
     * create wraps a provider, while newInstance skips providers and takes the data source
     * directly.
     */
    public static VipSettingRepository_Factory create(Provider<VipMineRemoteDataSource> remoteProvider) {
        return new VipSettingRepository_Factory(remoteProvider);
    }

    public static VipSettingRepository newInstance(VipMineRemoteDataSource remote) {
        return new VipSettingRepository(remote);
    }
}
