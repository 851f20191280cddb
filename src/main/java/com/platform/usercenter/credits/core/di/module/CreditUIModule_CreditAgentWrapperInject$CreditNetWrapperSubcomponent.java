/*
 * Raw AndroidInjector tied to creditAgentWrapperInject: the nested Factory builds it from an
 * instance, and inject supplies that instance's dependencies.
 */
package com.platform.usercenter.credits.core.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent with its factory.
 */
public interface CreditUIModule_CreditAgentWrapperInject$CreditNetWrapperSubcomponent extends AndroidInjector {
  @Override
  void inject(Object instance);

  interface Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(Object instance);
  }
}
