package com.platform.usercenter.vip.core.di.module;

import androidx.lifecycle.ViewModelProvider;

import com.platform.usercenter.vip.core.VipViewModelFactory;

import dagger.Binds;
import dagger.Module;

/**
 * Binds the app-wide ViewModel factory and brings in the ViewModel map and the per-screen
 * injectors.
 */
@Module(includes = {VipVMModule.class, VipUIModule.class})
public abstract class VipViewModelFactoryModule {

    @Binds
    abstract ViewModelProvider.Factory bindViewModelFactory(VipViewModelFactory factory);
}
