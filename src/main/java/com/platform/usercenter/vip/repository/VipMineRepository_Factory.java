package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import j8.a_2;

/**
 * Supplies VipMineRepository from the remote and local sources it holds.
 */
public final class VipMineRepository_Factory implements a_2<VipMineRepository> {
    private final a_2<VipMineRemoteDataSource> remoteProvider;

    private final a_2<VipMineLocalDataSource> localProvider;

    public VipMineRepository_Factory(a_2<VipMineRemoteDataSource> remoteProvider, a_2<VipMineLocalDataSource> localProvider) {
        this.remoteProvider = remoteProvider;
        this.localProvider = localProvider;
    }

    @Override
    public VipMineRepository get() {
        // Each get() builds a new repository, which also reruns the constructor's clearing of
        // stored user pro info.
        return newInstance(remoteProvider.get(), localProvider.get());
    }

    public static VipMineRepository_Factory create(a_2<VipMineRemoteDataSource> remoteProvider,
                                                   a_2<VipMineLocalDataSource> localProvider) {
        return new VipMineRepository_Factory(remoteProvider, localProvider);
    }

    /**
     * Builds the repository directly from the given sources.
     */
    public static VipMineRepository newInstance(VipMineRemoteDataSource remote, VipMineLocalDataSource local) {
        return new VipMineRepository(remote, local);
    }
}
