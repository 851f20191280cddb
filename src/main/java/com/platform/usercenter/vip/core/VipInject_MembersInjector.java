/*
 * Fills the androidInjector field of a VipInject from a Provider. injectMembers asks the provider
 * for a value on every call and passes it to the static injectAndroidInjector, which a component
 * can also call directly with a value it already holds.
 */
package com.platform.usercenter.vip.core;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DaggerGenerated;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.QualifierMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipInject_MembersInjector implements MembersInjector<VipInject> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  public VipInject_MembersInjector(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<VipInject> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider) {
    return new VipInject_MembersInjector(androidInjectorProvider);
  }

  @Override
  public void injectMembers(VipInject instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  @InjectedFieldSignature("com.platform.usercenter.vip.core.VipInject.androidInjector")
  public static void injectAndroidInjector(VipInject instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    // Direct field write; it works only because this class shares VipInject's package and the
    // field is package-private.
    instance.androidInjector = androidInjector;
  }
}
