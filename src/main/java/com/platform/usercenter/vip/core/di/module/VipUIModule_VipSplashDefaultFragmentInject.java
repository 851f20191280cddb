/*
 * Registers injection for VipSplashDefaultFragment, which VipUIModule contributes with
 * vipSplashDefaultFragmentInject. Its subcomponent factory is placed in the injector map under the
 * fragment class. Injecting an instance looks up that factory, creates a subcomponent and injects
 * the fragment's members.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;
import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.multibindings.ClassKey;
import dagger.multibindings.IntoMap;

@Module(
    subcomponents =
            VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.class)
public abstract class VipUIModule_VipSplashDefaultFragmentInject {
  private VipUIModule_VipSplashDefaultFragmentInject() {}

  /**
   * Any second binding with the same class key in the same map would fail the build with a
   * duplicate key.
   */
  @Binds
  @IntoMap
  @ClassKey(VipSplashDefaultFragment.class)
  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(
          VipSplashDefaultFragmentSubcomponent.Factory builder);

  @ActivityScope
  @Subcomponent
  public interface VipSplashDefaultFragmentSubcomponent
      extends AndroidInjector<VipSplashDefaultFragment> {
    /**
     * A Factory, rather than a Builder, so creating the subcomponent takes only the fragment
     * instance.
     */
    @Subcomponent.Factory
    interface Factory
        extends AndroidInjector.Factory<VipSplashDefaultFragment> {}
  }
}
