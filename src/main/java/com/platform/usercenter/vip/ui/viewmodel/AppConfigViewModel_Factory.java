package com.platform.usercenter.vip.ui.viewmodel;

import com.platform.usercenter.vip.repository.AppConfigRepository;

import j8.a_2;

/**
 * Builds AppConfigViewModel from the repository that repositoryProvider supplies.
 */
public final class AppConfigViewModel_Factory implements a_2<AppConfigViewModel> {
    private final a_2<AppConfigRepository> repositoryProvider;

    public AppConfigViewModel_Factory(a_2<AppConfigRepository> repositoryProvider) {
        this.repositoryProvider = repositoryProvider;
    }

    /**
     * Each call asks the provider for a repository and returns a new view model. Nothing is cached
     * here.
     */
    @Override
    public AppConfigViewModel get() {
        return newInstance(repositoryProvider.get());
    }

    public static AppConfigViewModel_Factory create(a_2<AppConfigRepository> repositoryProvider) {
        return new AppConfigViewModel_Factory(repositoryProvider);
    }

    public static AppConfigViewModel newInstance(AppConfigRepository repository) {
        return new AppConfigViewModel(repository);
    }
}
