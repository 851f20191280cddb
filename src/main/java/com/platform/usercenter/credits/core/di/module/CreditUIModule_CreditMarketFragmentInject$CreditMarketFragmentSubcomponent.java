/*
 * Raw AndroidInjector for the market fragment in creditMarketFragmentInject; its Factory creates
 * one per instance, and inject then fills that instance.
 */
package com.platform.usercenter.credits.core.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent with its factory.
 */
public interface CreditUIModule_CreditMarketFragmentInject$CreditMarketFragmentSubcomponent extends AndroidInjector {
  @Override
  void inject(Object instance);

  interface Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(Object instance);
  }
}
