/*
 * Registers VipTrafficManageFragment with Dagger's Android injection. The module declares a
 * subcomponent for the fragment and binds that subcomponent's factory into a map keyed by the
 * fragment class. The injector lookup can then create the subcomponent and fill the fragment's
 * injected fields.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.device.VipTrafficManageFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent.class)
public abstract class VipUIModule_VipTrafficManageFragmentInject {
  private VipUIModule_VipTrafficManageFragmentInject() {}

  /**
   * The class key must be unique in the map multibinding, so a second binding keyed by
   * VipTrafficManageFragment would be a duplicate-key error.
   */
  @Binds
  @IntoMap
  @ClassKey(VipTrafficManageFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VipTrafficManageFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface VipTrafficManageFragmentSubcomponent
      extends AndroidInjector<VipTrafficManageFragment> {
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipTrafficManageFragment> {}
  }
}
