/*
 * Declares the singleton-scoped object graph for the VIP code, combining the context, network,
 * repository, Android injection and ViewModel factory modules. injectComponent fills the injected
 * fields of a VipInject; VipInject.init builds the component with a VipAppModule and calls it
 * once.
 */
package com.platform.usercenter.vip.core.di.component;

import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.di.module.NetWorkModule;
import com.platform.usercenter.vip.core.di.module.VipAppModule;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule;
import com.platform.usercenter.vip.core.di.module.VipViewModelFactoryModule;

import dagger.Component;
import dagger.android.AndroidInjectionModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {
        VipAppModule.class,
        NetWorkModule.class,
        VipRepositoryModule.class,
        AndroidInjectionModule.class,
        VipViewModelFactoryModule.class
})
public interface VipComponent {

    /**
     * Inject component.
     *
     * @param app the app
     */
    void injectComponent(VipInject app);

}
