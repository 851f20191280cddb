/*
 * Raw AndroidInjector for signRuleActivityInject's activity; the nested Factory creates it from an
 * instance, and inject then supplies that instance's dependencies.
 */
package com.platform.usercenter.credits.core.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent with its factory.
 */
public interface CreditUIModule_SignRuleActivityInject$SignRuleActivitySubcomponent extends AndroidInjector {
  @Override
  void inject(Object instance);

  interface Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(Object instance);
  }
}
