/*
 * Raw AndroidInjector for creditMarketNewActivityInject's activity; the nested Factory creates it
 * from the activity instance, and inject then supplies dependencies.
 */
package com.platform.usercenter.credits.core.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent with its factory.
 */
public interface CreditUIModule_CreditMarketNewActivityInject$CreditMarketNewActivitySubcomponent extends AndroidInjector {
  @Override
  void inject(Object instance);

  interface Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(Object instance);
  }
}
