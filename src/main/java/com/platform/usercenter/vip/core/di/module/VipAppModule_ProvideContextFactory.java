/*
 * Supplies the Context binding by calling provideContext on the VipAppModule given at creation;
 * get and the static provideContext both return the one context stored in that module.
 */
package com.platform.usercenter.vip.core.di.module;

import android.content.Context;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipAppModule_ProvideContextFactory implements Factory<Context> {
  private final VipAppModule module;

  public VipAppModule_ProvideContextFactory(VipAppModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    return provideContext(module);
  }

  public static VipAppModule_ProvideContextFactory create(VipAppModule module) {
    return new VipAppModule_ProvideContextFactory(module);
  }

  public static Context provideContext(VipAppModule instance) {
    // Throws NullPointerException if the module returns null, instead of handing null to
    // consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideContext());
  }
}
