/*
 * Lets VipDeviceHomeFragment be injected: the @Binds method files the fragment's subcomponent
 * factory in the injector map under its class key. Each injection call finds that factory, creates
 * a new subcomponent for that fragment instance, and injects its members.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
        VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.class)
public abstract class VipUIModule_VipDeviceHomeFragmentInject {
  private VipUIModule_VipDeviceHomeFragmentInject() {}

  @Binds
  @IntoMap
  @ClassKey(VipDeviceHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          VipDeviceHomeFragmentSubcomponent.Factory builder);

  /**
   * Because the subcomponent extends AndroidInjector of the fragment type, its factory's create
   * method takes the fragment instance itself.
   */
  @ActivityScope
  @Subcomponent
  public interface VipDeviceHomeFragmentSubcomponent
      extends AndroidInjector<VipDeviceHomeFragment> {
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipDeviceHomeFragment> {}
  }
}
