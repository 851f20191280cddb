package com.platform.usercenter.vip.ui.viewmodel;

import com.platform.usercenter.vip.repository.IVipHomeRepository;

import javax.inject.Provider;

/**
 * Builds VipHomeViewModel from the repository that repositoryProvider supplies.
 */
public final class VipHomeViewModel_Factory implements Provider<VipHomeViewModel> {
    private final Provider<IVipHomeRepository> repositoryProvider;

    public VipHomeViewModel_Factory(
            Provider<IVipHomeRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call asks the provider for a repository and returns a new view model. Nothing is cached
     * here.
     */
    @Override
    public VipHomeViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static VipHomeViewModel_Factory create(
            Provider<IVipHomeRepository> repositoryProvider) {
        return new VipHomeViewModel_Factory(repositoryProvider);
    }

    public static VipHomeViewModel newInstance(IVipHomeRepository repository) {
        return new VipHomeViewModel(repository);
    }
}
