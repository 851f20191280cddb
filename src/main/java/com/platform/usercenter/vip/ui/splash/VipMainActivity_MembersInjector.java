/*
 * A Dagger members injector for VipMainActivity. Each injectMembers call takes one Factory from
 * the provider and writes it into the activity's package-private mFactory field, which is why that
 * field cannot be private.
 */
package com.platform.usercenter.vip.ui.splash;

import androidx.lifecycle.ViewModelProvider;

import javax.inject.Provider;
import dagger.MembersInjector;

@SuppressWarnings({
        "rawtypes",
        "unchecked"
})
public final class VipMainActivity_MembersInjector implements MembersInjector<VipMainActivity> {
    private final Provider<ViewModelProvider.Factory> mFactoryProvider;

    public VipMainActivity_MembersInjector(Provider<ViewModelProvider.Factory> mFactoryProvider) {
        this.mFactoryProvider = mFactoryProvider;
    }

    public static MembersInjector<VipMainActivity> create(
            Provider<ViewModelProvider.Factory> mFactoryProvider) {
        return new VipMainActivity_MembersInjector(mFactoryProvider);
    }

    @Override
    public void injectMembers(VipMainActivity instance) {
        // Calls the provider on every injection, so whether activities share one factory is up to
        // the provider.
        injectMFactory(instance, mFactoryProvider.get());
    }

    /**
     * 注入ViewModel工厂类
     */
    public static void injectMFactory(VipMainActivity instance, ViewModelProvider.Factory mFactory) {
        // A direct field write; it has to happen before the activity builds its view model from
        // mFactory.
        instance.mFactory = mFactory;
    }
}
