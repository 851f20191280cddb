/*
 * Creates ViewModels from a map of ViewModel classes to providers, for use wherever a
 * ViewModelProvider.Factory is expected.
 */
package com.platform.usercenter.vip.core;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.Map;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * 描述：APP的全局ViewModel工厂类，替代默认的ViewModel工厂类.
 */
public class VipViewModelFactory implements ViewModelProvider.Factory {

    private final Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels;

    @Inject
    VipViewModelFactory(@NonNull Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
        this.viewModels = viewModels;
    }

    @NonNull
    @Override
    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
        // An exact key match is tried first, so a class bound directly wins over any subtype
        // match.
        Provider<? extends ViewModel> creator = viewModels.get(modelClass);
        if (creator == null) {
            for (Map.Entry<Class<? extends ViewModel>, Provider<ViewModel>> entry : this.viewModels
                    .entrySet()) {
                // Fallback: the first key that is the requested class or a subtype of it, e.g. a
                // request for a base class gets a bound subclass; if several keys match, map
                // iteration order picks one.
                if (modelClass.isAssignableFrom(entry.getKey())) {
                    creator = entry.getValue();
                    break;
                }
            }
        }

        return (T) creator.get();
    }

}
