/*
 * Registers injection for VipMainFragment: its subcomponent factory is bound into the injector map
 * under the fragment's class, and each injection creates one subcomponent for the given instance.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.main.VipMainFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.class)
public abstract class VipUIModule_VipMainFragmentInject {
  /**
   * This class can't be instantiated; Dagger reads only its annotated abstract members.
   */
  private VipUIModule_VipMainFragmentInject() {}
  @Binds
  @IntoMap
  @ClassKey(VipMainFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          VipMainFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface VipMainFragmentSubcomponent
      extends AndroidInjector<VipMainFragment> {
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipMainFragment> {}
  }
}
