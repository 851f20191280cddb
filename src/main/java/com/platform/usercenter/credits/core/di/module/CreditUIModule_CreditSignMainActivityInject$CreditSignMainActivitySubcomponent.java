/*
 * Raw AndroidInjector for the sign main activity in creditSignMainActivityInject; its Factory
 * builds one per instance, and inject fills that instance's dependencies.
 */
package com.platform.usercenter.credits.core.di.module;

import dagger.android.AndroidInjector;

/**
 * Injector subcomponent with its factory.
 */
public interface CreditUIModule_CreditSignMainActivityInject$CreditSignMainActivitySubcomponent extends AndroidInjector {
  @Override
  void inject(Object instance);

  interface Factory extends AndroidInjector.Factory {
    @Override
    AndroidInjector create(Object instance);
  }
}
