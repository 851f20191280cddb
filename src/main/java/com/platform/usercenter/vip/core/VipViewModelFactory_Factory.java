/*
 * Builds VipViewModelFactory objects for the object graph from a Provider of the class-to-provider
 * map. get reads the map from the provider on every call and passes it to newInstance, so each
 * call yields a new factory. create and newInstance are static entry points for callers holding a
 * provider or a ready map.
 */
package com.platform.usercenter.vip.core;

import androidx.lifecycle.ViewModel;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;

import java.util.Map;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class VipViewModelFactory_Factory implements Factory<VipViewModelFactory> {
  private final Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider;

  public VipViewModelFactory_Factory(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    this.viewModelsProvider = viewModelsProvider;
  }

  @Override
  public VipViewModelFactory get() {
    return newInstance(viewModelsProvider.get());
  }

  public static VipViewModelFactory_Factory create(
      Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> viewModelsProvider) {
    return new VipViewModelFactory_Factory(viewModelsProvider);
  }

  public static VipViewModelFactory newInstance(
      Map<Class<? extends ViewModel>, Provider<ViewModel>> viewModels) {
    // Reaches the package-private constructor, so this class must stay in VipViewModelFactory's
    // package.
    return new VipViewModelFactory(viewModels);
  }
}
