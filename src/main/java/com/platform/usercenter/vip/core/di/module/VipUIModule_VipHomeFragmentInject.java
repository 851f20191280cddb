/*
 * Connects VipHomeFragment to member injection by binding its subcomponent factory into the
 * class-keyed injector map.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 首页
 */
@Module(
    subcomponents =
        VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.class)
public abstract class VipUIModule_VipHomeFragmentInject {
  private VipUIModule_VipHomeFragmentInject() {}
  /**
   * The key is VipHomeFragment.class, and lookup uses the instance's exact class, so a subclass of
   * this fragment would need its own entry.
   */
  @Binds
  @IntoMap
  @ClassKey(VipHomeFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          VipHomeFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface VipHomeFragmentSubcomponent
      extends AndroidInjector<VipHomeFragment> {
    /**
     * The factory's create method receives the fragment instance, which the new subcomponent then
     * injects.
     */
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipHomeFragment> {}
  }
}
