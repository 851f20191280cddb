/*
 * A javax.inject Provider that builds VipMainViewModel instances. On every call, get asks the
 * repository provider for a repository and passes it to newInstance, so each get returns a new
 * view model. create and newInstance are static entry points for building the factory or the model
 * directly.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import com.platform.usercenter.vip.repository.IVipMainRepository;

import javax.inject.Provider;

public final class VipMainViewModel_Factory implements Provider<VipMainViewModel> {
    private final Provider<IVipMainRepository> repositoryProvider;

    public VipMainViewModel_Factory(Provider<IVipMainRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public VipMainViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static VipMainViewModel_Factory create(
            Provider<IVipMainRepository> repositoryProvider) {
        return new VipMainViewModel_Factory(repositoryProvider);
    }

    public static VipMainViewModel newInstance(IVipMainRepository repository) {
        return new VipMainViewModel(repository);
    }
}
