package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.vip.core.di.scope.ActivityScope;

import dagger.android.AndroidInjector;

/**
 * Holds the dagger.android binding that lets VipTrafficManageFragment be injected through its own
 * subcomponent.
 */
public abstract class VipUIModule_VipTrafficManageFragmentInject {
  private VipUIModule_VipTrafficManageFragmentInject() {}

  abstract AndroidInjector.Factory<?> bindAndroidInjectorFactory(VipTrafficManageFragmentSubcomponent.Factory builder);

  /**
   * Activity scope means bindings scoped this way are shared per subcomponent instance.
   */
  @ActivityScope
  public interface VipTrafficManageFragmentSubcomponent extends AndroidInjector {
    @Override
    void inject(Object instance);

    interface Factory extends AndroidInjector.Factory {
      @Override
      AndroidInjector create(Object instance);
    }
  }
}
