/*
 * Wires member injection for VipMainActivity, which VipUIModule contributes under the method name
 * splashActivityInject. The binding puts this subcomponent's factory into the class-keyed injector
 * map, so injecting a VipMainActivity looks up the factory, builds a fresh subcomponent and
 * injects the activity.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.class)
public abstract class VipUIModule_SplashActivityInject {
  /**
   * Private constructor, because the class only holds abstract bindings.
   */
  private VipUIModule_SplashActivityInject() {}

  @Binds
  @IntoMap
  @ClassKey(VipMainActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          VipMainActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface VipMainActivitySubcomponent
      extends AndroidInjector<VipMainActivity> {
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipMainActivity> {}
  }
}
