/*
 * Makes VipMineFragment injectable by binding its subcomponent factory into the injector map keyed
 * by the fragment class. Each injection builds a subcomponent from that factory for the one
 * fragment instance being injected.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

/**
 * 我的
 */
@Module(
    subcomponents =
        VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.class)
public abstract class VipUIModule_VipMineFragmentInject {
  private VipUIModule_VipMineFragmentInject() {}

  /**
   * The argument is the subcomponent's own factory, exposed as AndroidInjector.Factory so it
   * matches the value type of the shared map.
   */
  @Binds
  @IntoMap
  @ClassKey(VipMineFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
      VipMineFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface VipMineFragmentSubcomponent
      extends AndroidInjector<VipMineFragment> {
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipMineFragment> {}
  }
}
