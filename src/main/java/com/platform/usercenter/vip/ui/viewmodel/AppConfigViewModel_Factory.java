/*
 * A javax.inject Provider that builds AppConfigViewModel instances. On every call, get asks the
 * repository provider for a repository and passes it to newInstance, so each get returns a new
 * view model. create and newInstance are static entry points for building the factory or the model
 * directly.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import com.platform.usercenter.vip.repository.AppConfigRepository;

import javax.inject.Provider;

public final class AppConfigViewModel_Factory implements Provider<AppConfigViewModel> {
    private final Provider<AppConfigRepository> repositoryProvider;

    public AppConfigViewModel_Factory(Provider<AppConfigRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    @Override
    public AppConfigViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static AppConfigViewModel_Factory create(Provider<AppConfigRepository> repositoryProvider) {
        return new AppConfigViewModel_Factory(repositoryProvider);
    }

    public static AppConfigViewModel newInstance(AppConfigRepository repository) {
        return new AppConfigViewModel(repository);
    }
}
