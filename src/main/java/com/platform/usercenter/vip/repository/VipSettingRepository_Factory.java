package com.platform.usercenter.vip.repository;

import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;

import j8.a_2;

/**
 * Supplies VipSettingRepository from the remote source it holds.
 */
public final class VipSettingRepository_Factory implements a_2<VipSettingRepository> {
    private final a_2<VipMineRemoteDataSource> remoteProvider;

    public VipSettingRepository_Factory(a_2<VipMineRemoteDataSource> remoteProvider) {
        this.remoteProvider = remoteProvider;
    }

    @Override
    public VipSettingRepository get() {
        // Each get() builds a new repository.
        return newInstance(remoteProvider.get());
    }

    public static VipSettingRepository_Factory create(a_2<VipMineRemoteDataSource> remoteProvider) {
        return new VipSettingRepository_Factory(remoteProvider);
    }

    public static VipSettingRepository newInstance(VipMineRemoteDataSource remote) {
        return new VipSettingRepository(remote);
    }
}
