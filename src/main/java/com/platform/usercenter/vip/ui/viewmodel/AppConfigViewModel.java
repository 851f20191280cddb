/*
 * Holds the AppConfigRepository passed in at construction; no method exposes it, so the view model
 * has no behaviour of its own.
 */
package com.platform.usercenter.vip.ui.viewmodel;

import androidx.lifecycle.ViewModel;

import com.platform.usercenter.vip.repository.AppConfigRepository;

public class AppConfigViewModel extends ViewModel {

    private final AppConfigRepository mRepository;

    public AppConfigViewModel(AppConfigRepository repository) {
        this.mRepository = repository;
    }
}
