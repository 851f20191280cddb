/*
 * Registers an injection subcomponent for MineServicesControlActivity. The @Binds method puts the
 * subcomponent's factory into a map keyed by the activity class. When injection runs, the factory
 * is found by the instance's class, creates a subcomponent, and that subcomponent injects the
 * activity's members.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.class)
public abstract class VipUIModule_MineServicesControlActivityInject {
  /**
   * The private constructor stops anyone creating this holder of abstract bindings.
   */
  private VipUIModule_MineServicesControlActivityInject() {}

  @Binds
  @IntoMap
  @ClassKey(MineServicesControlActivity.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      MineServicesControlActivitySubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface MineServicesControlActivitySubcomponent
      extends AndroidInjector<MineServicesControlActivity> {
    @Subcomponent.Factory
    interface Factory extends AndroidInjector.Factory<MineServicesControlActivity> {}
  }
}
