/*
 * Makes VipTabObserver injectable the same way as the screen types: it gets a subcomponent whose
 * factory is bound into the injector map under VipTabObserver.class.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.main.VipTabObserver;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.class)
public abstract class VipUIModule_VipTabObserverInject {
  /**
   * Private constructor; only the annotated abstract members are used.
   */
  private VipUIModule_VipTabObserverInject() {}

  @Binds
  @IntoMap
  @ClassKey(VipTabObserver.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          VipTabObserverSubcomponent.Factory builder);

  /**
   * Each injection of a VipTabObserver creates its own instance of this subcomponent through the
   * factory below.
   */
  @ActivityScope
  @Subcomponent
  public interface VipTabObserverSubcomponent
      extends AndroidInjector<VipTabObserver> {
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipTabObserver> {}
  }
}
