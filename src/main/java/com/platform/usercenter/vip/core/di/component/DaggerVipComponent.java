/*
 * Builds the VIP feature's object graph and injects its screens. The Builder supplies a repository
 * module and a network module, defaulting either one that is missing, and the private constructor
 * runs initialize once to link every provider field. A single Retrofit feeds the remote data
 * sources, local and remote sources feed the repositories, and each repository is cached behind an
 * interface provider. Those providers feed the view model providers, which go into a class-keyed
 * map behind one cached VipViewModelFactory. injectComponent gives VipInject a dispatching
 * injector keyed by nine UI classes, and each subcomponent only writes that shared factory into
 * its target's mFactory.
 */
package com.platform.usercenter.vip.core.di.component;

import androidx.lifecycle.ViewModel;

import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.vip.core.VipInject;
import com.platform.usercenter.vip.core.VipInject_MembersInjector;
import com.platform.usercenter.vip.core.VipViewModelFactory;
import com.platform.usercenter.vip.core.VipViewModelFactory_Factory;
import com.platform.usercenter.vip.core.di.module.NetWorkModule;
import com.platform.usercenter.vip.core.di.module.NetWorkModule_ProvideRetrofitFactory;
import com.platform.usercenter.vip.core.di.module.NetWorkModule_ProvideVipNetworkModuleFactory;
import com.platform.usercenter.vip.core.di.module.VipAppModule;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMainLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMineLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory;
import com.platform.usercenter.vip.core.di.module.VipUIModule_MineServicesControlActivityInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_SplashActivityInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipDeviceHomeFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipHomeFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipMainFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipMineFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipSplashDefaultFragmentInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipTabObserverInject;
import com.platform.usercenter.vip.core.di.module.VipUIModule_VipTrafficManageFragmentInject;
import com.platform.usercenter.vip.repository.AppConfigRepository_Factory;
import com.platform.usercenter.vip.repository.IVipDeviceRepository;
import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipMineRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;
import com.platform.usercenter.vip.repository.VipDeviceRepository;
import com.platform.usercenter.vip.repository.VipDeviceRepository_Factory;
import com.platform.usercenter.vip.repository.VipHomeRepository;
import com.platform.usercenter.vip.repository.VipHomeRepository_Factory;
import com.platform.usercenter.vip.repository.VipMainRepository;
import com.platform.usercenter.vip.repository.VipMainRepository_Factory;
import com.platform.usercenter.vip.repository.VipMineRepository;
import com.platform.usercenter.vip.repository.VipMineRepository_Factory;
import com.platform.usercenter.vip.repository.VipSettingRepository;
import com.platform.usercenter.vip.repository.VipSettingRepository_Factory;
import com.platform.usercenter.vip.repository.VipSplashRepository;
import com.platform.usercenter.vip.repository.VipSplashRepository_Factory;
import com.platform.usercenter.vip.repository.local.VipDeviceLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipHomeLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipMainLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipMineLocalDataSource;
import com.platform.usercenter.vip.repository.local.VipSplashLocalDataSource;
import com.platform.usercenter.vip.repository.remote.VipDeviceRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipHomeRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipMainRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipMineRemoteDataSource;
import com.platform.usercenter.vip.repository.remote.VipSplashRemoteDataSource;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel;
import com.platform.usercenter.vip.repository.viewmodel.VipMineViewModel_Factory;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel;
import com.platform.usercenter.vip.repository.viewmodel.VipSettingViewModel_Factory;
import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment;
import com.platform.usercenter.vip.ui.device.VipDeviceHomeFragment_MembersInjector;
import com.platform.usercenter.vip.ui.device.VipTrafficManageFragment;
import com.platform.usercenter.vip.ui.device.VipTrafficManageFragment_MembersInjector;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceHomeViewModel_Factory;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel;
import com.platform.usercenter.vip.ui.device.vm.DeviceViewModel_Factory;
import com.platform.usercenter.vip.ui.home.VipHomeFragment;
import com.platform.usercenter.vip.ui.home.VipHomeFragment_MembersInjector;
import com.platform.usercenter.vip.ui.main.VipMainFragment;
import com.platform.usercenter.vip.ui.main.VipMainFragment_MembersInjector;
import com.platform.usercenter.vip.ui.main.VipTabObserver;
import com.platform.usercenter.vip.ui.main.VipTabObserver_MembersInjector;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity;
import com.platform.usercenter.vip.ui.mine.MineServicesControlActivity_MembersInjector;
import com.platform.usercenter.vip.ui.mine.VipMineFragment;
import com.platform.usercenter.vip.ui.mine.VipMineFragment_MembersInjector;
import com.platform.usercenter.vip.ui.splash.VipMainActivity;
import com.platform.usercenter.vip.ui.splash.VipMainActivity_MembersInjector;
import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment;
import com.platform.usercenter.vip.ui.splash.fragment.VipSplashDefaultFragment_MembersInjector;
import com.platform.usercenter.vip.ui.viewmodel.AppConfigViewModel;
import com.platform.usercenter.vip.ui.viewmodel.AppConfigViewModel_Factory;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipHomeViewModel_Factory;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipMainViewModel_Factory;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel;
import com.platform.usercenter.vip.ui.viewmodel.VipSplashViewModel_Factory;

import dagger.android.DispatchingAndroidInjector;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector_Factory;
import dagger.internal.DoubleCheck;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

import java.util.Collections;
import java.util.Map;

import retrofit2.Retrofit;

/**
 * Each instance owns its own graph: DoubleCheck caches are per field, so two components built
 * separately share no repositories, data sources or Retrofit.
 */
public final class DaggerVipComponent implements VipComponent {
  /**
   * Cached Retrofit provider handed to every remote data source below, so all of them get one
   * Retrofit per component.
   */
  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<NetworkModule> provideVipNetworkModuleProvider;

  private Provider<VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory> mineServicesControlActivitySubcomponentFactoryProvider;

  private Provider<VipMineViewModel> vipMineViewModelProvider;

  private Provider<VipSplashRepository> vipSplashRepositoryProvider;

  private Provider<IVipSplashRepository> iVipSplashRepositoryProvider;

  private Provider<VipDeviceLocalDataSource> provideVipLocalDataSourceProvider;

  private Provider<VipSplashLocalDataSource> provideVipSplashLocalDataSourceProvider;

  private Provider<DeviceHomeViewModel> deviceHomeViewModelProvider;

  private Provider<VipMineRepository> vipMineRepositoryProvider;

  private Provider<IVipMineRepository> iVipMineRepositoryProvider;

  private Provider<VipMainViewModel> vipMainViewModelProvider;

  private Provider<VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory> vipTabObserverSubcomponentFactoryProvider;

  private Provider<VipDeviceRepository> vipDeviceRepositoryProvider;

  private Provider<AppConfigViewModel> appConfigViewModelProvider;

  private Provider<VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory> vipMainFragmentSubcomponentFactoryProvider;

  private Provider<VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory> vipSplashDefaultFragmentSubcomponentFactoryProvider;

  private Provider<VipDeviceRemoteDataSource> provideVipRemoteDataSourceProvider;

  private Provider<VipHomeLocalDataSource> provideVipHomeLocalDataSourceProvider;

  private Provider<VipSettingRepository> vipSettingRepositoryProvider;

  /**
   * The cached interface provider for the device repository; only this one, not the concrete
   * vipDeviceRepositoryProvider, is passed to a view model.
   */
  private Provider<IVipDeviceRepository> iDeviceRepositoryProvider;

  private Provider<VipSettingViewModel> vipSettingViewModelProvider;

  private Provider<VipMainRepository> vipMainRepositoryProvider;

  /**
   * Cached view model factory; every one of the nine subcomponents reads this same field, so all
   * injected screens share one VipViewModelFactory instance.
   */
  private Provider<VipViewModelFactory> vipViewModelFactoryProvider;

  private Provider<VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory> vipHomeFragmentSubcomponentFactoryProvider;

  private Provider<VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory> vipDeviceHomeFragmentSubcomponentFactoryProvider;

  private Provider<VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent.Factory> vipTrafficManageFragmentSubcomponentFactoryProvider;

  private Provider<VipHomeRepository> vipHomeRepositoryProvider;

  private Provider<VipMineLocalDataSource> provideVipMineLocalDataSourceProvider;

  private Provider<IVipHomeRepository> iVipHomeRepositoryProvider;

  private Provider<VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory> vipMineFragmentSubcomponentFactoryProvider;

  private Provider<VipHomeViewModel> vipHomeViewModelProvider;

  private Provider<IVipMainRepository> iVipMainRepositoryProvider;

  private Provider<VipSplashViewModel> vipSplashViewModelProvider;

  /**
   * Provider of a map whose values are themselves providers, so view models are created on demand
   * rather than when the map is built.
   */
  private Provider<Map<Class<? extends ViewModel>, Provider<ViewModel>>> mapOfClassOfAndProviderOfViewModelProvider;

  private Provider<VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory> vipMainActivitySubcomponentFactoryProvider;

  private Provider<VipMineRemoteDataSource> provideVipMineRemoteDataSourceProvider;

  private Provider<VipMainLocalDataSource> provideVipMainLocalDataSourceProvider;

  private Provider<IVipSettingRepository> iVipSettingRepositoryProvider;

  private Provider<VipSplashRemoteDataSource> provideVipSplashRemoteDataSourceProvider;

  private Provider<VipHomeRemoteDataSource> provideVipHomeRemoteDataSourceProvider;

  private Provider<VipMainRemoteDataSource> provideVipMainRemoteDataSourceProvider;

  /**
   * Reachable only through Builder.build, which replaces null modules with defaults first, so
   * initialize never receives null parameters.
   */
  private DaggerVipComponent(VipRepositoryModule vipRepositoryModuleParam,
      NetWorkModule netWorkModuleParam) {
    initialize(vipRepositoryModuleParam, netWorkModuleParam);
  }

  /**
   * Use this when a caller needs to pass its own VipRepositoryModule or NetWorkModule instead of
   * the defaults.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Same as builder().build() with no setters called: both modules are created with their
   * no-argument constructors.
   */
  public static VipComponent create() {
    return new Builder().build();
  }

  /**
   * Assignment order matters. Each create(...) call receives the current value of the fields
   * passed to it, so a provider must be assigned before any line that passes it on. Otherwise null
   * is captured. The raw (Provider) casts are needed because Java generics are invariant: a provider
   * of a concrete type does not type-check where a provider of the interface or of ViewModel is
   * expected. The warnings suppressed above cover these casts.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private void initialize(final VipRepositoryModule vipRepositoryModuleParam,
      final NetWorkModule netWorkModuleParam) {
    // Each get() returns a new subcomponent factory rather than a stored one. Nothing later in
    // initialize reads these nine fields. They are read only when the injector map is built.
    this.vipMainActivitySubcomponentFactoryProvider = new Provider<VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory>() {
      @Override
      public VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory get() {
        // The returned factory is an inner class, so each subcomponent it creates reads
        // vipViewModelFactoryProvider from this component instance.
        return new VipMainActivitySubcomponentFactory();
      }
    };
    this.vipMainFragmentSubcomponentFactoryProvider = new Provider<VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory get() {
        return new VipMainFragmentSubcomponentFactory();
      }
    };
    this.vipTabObserverSubcomponentFactoryProvider = new Provider<VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory get() {
        return new VipTabObserverSubcomponentFactory();
      }
    };
    this.vipSplashDefaultFragmentSubcomponentFactoryProvider = new Provider<VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory get() {
        return new VipSplashDefaultFragmentSubcomponentFactory();
      }
    };
    this.vipDeviceHomeFragmentSubcomponentFactoryProvider = new Provider<VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory get() {
        return new VipDeviceHomeFragmentSubcomponentFactory();
      }
    };
    this.vipHomeFragmentSubcomponentFactoryProvider = new Provider<VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory get() {
        return new VipHomeFragmentSubcomponentFactory();
      }
    };
    this.vipMineFragmentSubcomponentFactoryProvider = new Provider<VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory get() {
        return new VipMineFragmentSubcomponentFactory();
      }
    };
    this.mineServicesControlActivitySubcomponentFactoryProvider = new Provider<VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory>() {
      @Override
      public VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory get() {
        return new MineServicesControlActivitySubcomponentFactory();
      }
    };
    this.vipTrafficManageFragmentSubcomponentFactoryProvider = new Provider<VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent.Factory>() {
      @Override
      public VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent.Factory get() {
        return new VipTrafficManageFragmentSubcomponentFactory();
      }
    };
    // Device local data source; it needs only the module, so it can be assigned first, and
    // DoubleCheck makes one instance per component.
    this.provideVipLocalDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipLocalDataSourceFactory.create(vipRepositoryModuleParam));
    // Assigned before the Retrofit provider because the next line passes this field in; after
    // DoubleCheck, the module's provide method runs at most once.
    this.provideVipNetworkModuleProvider = DoubleCheck.provider(NetWorkModule_ProvideVipNetworkModuleFactory.create(netWorkModuleParam));
    // Retrofit is built lazily on the first get() of any remote data source that needs it, using
    // the single cached NetworkModule from the line above.
    this.provideRetrofitProvider = DoubleCheck.provider(NetWorkModule_ProvideRetrofitFactory.create(netWorkModuleParam, provideVipNetworkModuleProvider));
    // Each of the five remote data sources receives this same cached provideRetrofitProvider, so
    // they all share the one Retrofit instance.
    this.provideVipRemoteDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipRemoteDataSourceFactory.create(vipRepositoryModuleParam, provideRetrofitProvider));
    // Not wrapped in DoubleCheck; the caching happens on the next line, so lookups through the
    // interface provider get one shared VipDeviceRepository.
    this.vipDeviceRepositoryProvider = VipDeviceRepository_Factory.create(provideVipLocalDataSourceProvider, provideVipRemoteDataSourceProvider);
    // Raw cast turns a provider of the concrete repository into one typed as IVipDeviceRepository;
    // the cache sits on the interface side only.
    this.iDeviceRepositoryProvider = DoubleCheck.provider((Provider) vipDeviceRepositoryProvider);
    // Gets the cached device repository through the interface provider, so every
    // DeviceHomeViewModel shares one repository while the view models themselves are not cached
    // here.
    this.deviceHomeViewModelProvider = DeviceHomeViewModel_Factory.create(iDeviceRepositoryProvider);
    // The splash and main data sources are all assigned here because the splash repository on the
    // next few lines consumes all four of them.
    this.provideVipSplashRemoteDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipSplashRemoteDataSourceFactory.create(vipRepositoryModuleParam, provideRetrofitProvider));
    this.provideVipSplashLocalDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipSplashLocalDataSourceFactory.create(vipRepositoryModuleParam));
    this.provideVipMainRemoteDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipMainRemoteDataSourceFactory.create(vipRepositoryModuleParam, provideRetrofitProvider));
    this.provideVipMainLocalDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipMainLocalDataSourceFactory.create(vipRepositoryModuleParam));
    // The splash repository takes the main remote and main local data sources as well as its own;
    // these are the same cached instances the main repository gets.
    this.vipSplashRepositoryProvider = VipSplashRepository_Factory.create(provideVipSplashRemoteDataSourceProvider, provideVipSplashLocalDataSourceProvider, provideVipMainRemoteDataSourceProvider, provideVipMainLocalDataSourceProvider);
    this.iVipSplashRepositoryProvider = DoubleCheck.provider((Provider) vipSplashRepositoryProvider);
    // The main repository reuses the cached splash local data source, so splash and main share one
    // VipSplashLocalDataSource.
    this.vipMainRepositoryProvider = VipMainRepository_Factory.create(provideVipMainRemoteDataSourceProvider, provideVipMainLocalDataSourceProvider, provideVipSplashLocalDataSourceProvider);
    this.iVipMainRepositoryProvider = DoubleCheck.provider((Provider) vipMainRepositoryProvider);
    this.provideVipHomeRemoteDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipHomeRemoteDataSourceFactory.create(vipRepositoryModuleParam, provideRetrofitProvider));
    this.provideVipHomeLocalDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipHomeLocalDataSourceFactory.create(vipRepositoryModuleParam));
    this.vipHomeRepositoryProvider = VipHomeRepository_Factory.create(provideVipHomeRemoteDataSourceProvider, provideVipHomeLocalDataSourceProvider);
    this.iVipHomeRepositoryProvider = DoubleCheck.provider((Provider) vipHomeRepositoryProvider);
    // Needs three repositories, so the splash, main and home interface providers must all be
    // assigned first; all three are cached, so each is shared with other view models.
    this.vipSplashViewModelProvider = VipSplashViewModel_Factory.create(iVipSplashRepositoryProvider, iVipMainRepositoryProvider, iVipHomeRepositoryProvider);
    // Shares the cached main repository with the splash and setting view models.
    this.vipMainViewModelProvider = VipMainViewModel_Factory.create(iVipMainRepositoryProvider);
    this.vipHomeViewModelProvider = VipHomeViewModel_Factory.create(iVipHomeRepositoryProvider);
    this.provideVipMineRemoteDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipMineRemoteDataSourceFactory.create(vipRepositoryModuleParam, provideRetrofitProvider));
    this.provideVipMineLocalDataSourceProvider = DoubleCheck.provider(VipRepositoryModule_ProvideVipMineLocalDataSourceFactory.create(vipRepositoryModuleParam));
    this.vipMineRepositoryProvider = VipMineRepository_Factory.create(provideVipMineRemoteDataSourceProvider, provideVipMineLocalDataSourceProvider);
    this.iVipMineRepositoryProvider = DoubleCheck.provider((Provider) vipMineRepositoryProvider);
    this.vipMineViewModelProvider = VipMineViewModel_Factory.create(iVipMineRepositoryProvider);
    // Reuses the cached mine remote data source, so the mine and setting repositories talk through
    // one VipMineRemoteDataSource instance.
    this.vipSettingRepositoryProvider = VipSettingRepository_Factory.create(provideVipMineRemoteDataSourceProvider);
    this.iVipSettingRepositoryProvider = DoubleCheck.provider((Provider) vipSettingRepositoryProvider);
    // Combines the setting repository with the cached main repository, so setting and main view
    // models see the same IVipMainRepository.
    this.vipSettingViewModelProvider = VipSettingViewModel_Factory.create(iVipSettingRepositoryProvider, iVipMainRepositoryProvider);
    // AppConfigRepository_Factory.create() takes no dependencies, is not wrapped in DoubleCheck
    // and is not kept in a field; it is used only by this view model provider.
    this.appConfigViewModelProvider = AppConfigViewModel_Factory.create(AppConfigRepository_Factory.create());
    // Eight entries match builder(8); DeviceViewModel_Factory.create() takes no arguments and is
    // created inline. Every value is a provider assigned above, so this line must stay after all
    // of them.
    this.mapOfClassOfAndProviderOfViewModelProvider = MapProviderFactory.<Class<? extends ViewModel>, ViewModel>builder(8).put(DeviceViewModel.class, (Provider) DeviceViewModel_Factory.create()).put(DeviceHomeViewModel.class, (Provider) deviceHomeViewModelProvider).put(VipSplashViewModel.class, (Provider) vipSplashViewModelProvider).put(VipMainViewModel.class, (Provider) vipMainViewModelProvider).put(VipHomeViewModel.class, (Provider) vipHomeViewModelProvider).put(VipMineViewModel.class, (Provider) vipMineViewModelProvider).put(VipSettingViewModel.class, (Provider) vipSettingViewModelProvider).put(AppConfigViewModel.class, (Provider) appConfigViewModelProvider).build();
    // Last step because it depends on the map provider; DoubleCheck means the factory and its map
    // are built once, on the first injection that calls get().
    this.vipViewModelFactoryProvider = DoubleCheck.provider(VipViewModelFactory_Factory.create(mapOfClassOfAndProviderOfViewModelProvider));
  }

  /**
   * Entry point for VipInject: it stores a dispatching injector that covers the nine UI classes in
   * the map below.
   */
  @Override
  public void injectComponent(VipInject vip) {
    // Delegates so the same member-injection helper could also return the instance; the result is
    // discarded here.
    injectVipInject(vip);
  }

  private VipInject injectVipInject(VipInject instance) {
    // Builds a fresh DispatchingAndroidInjector and writes it into VipInject's androidInjector
    // member.
    VipInject_MembersInjector.injectAndroidInjector(instance, dispatchingAndroidInjectorOfObject());
    return instance;
  }

  private DispatchingAndroidInjector<Object> dispatchingAndroidInjectorOfObject() {
    // The first map is keyed by class; the second, string-keyed map is empty, so only the class
    // keys from the method below can be found.
    return DispatchingAndroidInjector_Factory.newInstance(mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(), Collections.emptyMap());
  }

  /**
   * The keys are the nine UI classes that can be injected, and the 9 matches that count. Adding a
   * screen means three steps: a new factory provider field, its assignment in initialize, and an
   * entry here.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  private Map<Class<?>, Provider<AndroidInjector.Factory<?>>> mapOfClassOfAndProviderOfAndroidInjectorFactoryOf(
      ) {
    // Builds a new map on each call from the nine factory provider fields; the raw casts widen
    // each specific subcomponent factory to Provider of AndroidInjector.Factory.
    return MapBuilder.<Class<?>, Provider<AndroidInjector.Factory<?>>>newMapBuilder(9).put(VipMainActivity.class, (Provider) vipMainActivitySubcomponentFactoryProvider).put(VipMainFragment.class, (Provider) vipMainFragmentSubcomponentFactoryProvider).put(VipTabObserver.class, (Provider) vipTabObserverSubcomponentFactoryProvider).put(VipSplashDefaultFragment.class, (Provider) vipSplashDefaultFragmentSubcomponentFactoryProvider).put(VipDeviceHomeFragment.class, (Provider) vipDeviceHomeFragmentSubcomponentFactoryProvider).put(VipHomeFragment.class, (Provider) vipHomeFragmentSubcomponentFactoryProvider).put(VipMineFragment.class, (Provider) vipMineFragmentSubcomponentFactoryProvider).put(MineServicesControlActivity.class, (Provider) mineServicesControlActivitySubcomponentFactoryProvider).put(VipTrafficManageFragment.class, (Provider) vipTrafficManageFragmentSubcomponentFactoryProvider).build();
  }

  /**
   * Both modules are optional; a module that is never set is created in build, and the last value
   * passed to a setter wins.
   */
  public static final class Builder {
    private VipRepositoryModule vipRepositoryModule;

    private NetWorkModule netWorkModule;

    private Builder() {
    }

    /**
     * Checks each module for null so the component always receives two instances; a new builder
     * with no setters gives the same result as create().
     */
    public VipComponent build() {
      if (vipRepositoryModule == null) {
        this.vipRepositoryModule = new VipRepositoryModule();
      }
      if (netWorkModule == null) {
        this.netWorkModule = new NetWorkModule();
      }
      return new DaggerVipComponent(vipRepositoryModule, netWorkModule);
    }

    /**
     * The VipAppModule argument is checked for null and then dropped, since nothing in this
     * component uses it; a null argument throws, any other value changes nothing.
     */
    @Deprecated
    public Builder vipAppModule(VipAppModule vipAppModule) {
      Preconditions.checkNotNull(vipAppModule);
      return this;
    }

    /**
     * A null argument throws at once, so build's default applies only when this setter was never
     * called.
     */
    public Builder vipRepositoryModule(VipRepositoryModule vipRepositoryModule) {
      this.vipRepositoryModule = Preconditions.checkNotNull(vipRepositoryModule);
      return this;
    }

    /**
     * Same rule as the repository setter: null is rejected here, and a missing value is replaced
     * by a default NetWorkModule in build.
     */
    public Builder netWorkModule(NetWorkModule netWorkModule) {
      this.netWorkModule = Preconditions.checkNotNull(netWorkModule);
      return this;
    }
  }

  /**
   * Creates the subcomponent for MineServicesControlActivity; a null activity throws before any
   * subcomponent exists.
   */
  private final class MineServicesControlActivitySubcomponentFactory implements VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent.Factory {
      @Override
      public VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent create(MineServicesControlActivity instance) {
        Preconditions.checkNotNull(instance);
        return new MineServicesControlActivitySubcomponentImpl(instance);
      }
  }

  /**
   * A null fragment is rejected here; the subcomponent keeps no reference to the fragment it was
   * created for.
   */
  private final class VipSplashDefaultFragmentSubcomponentFactory implements VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent.Factory {
    @Override
    public VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent create(VipSplashDefaultFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VipSplashDefaultFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Same shape as the other factories: check for null, then create a subcomponent that only needs
   * the outer component's factory provider.
   */
  private final class VipMainFragmentSubcomponentFactory implements VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent.Factory {
    @Override
    public VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent create(VipMainFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VipMainFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * VipTabObserver goes through the same path as the fragments and activities, so it also receives
   * the shared view model factory.
   */
  private final class VipTabObserverSubcomponentFactory implements VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent.Factory {
    @Override
    public VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent create(VipTabObserver instance) {
      Preconditions.checkNotNull(instance);
      return new VipTabObserverSubcomponentImpl(instance);
    }
  }

  /**
   * This factory is keyed by VipMainActivity in the injector map, even though its subcomponent
   * type sits under VipUIModule_SplashActivityInject.
   */
  private final class VipMainActivitySubcomponentFactory implements VipUIModule_SplashActivityInject.VipMainActivitySubcomponent.Factory {
      @Override
      public VipUIModule_SplashActivityInject.VipMainActivitySubcomponent create(VipMainActivity instance) {
        Preconditions.checkNotNull(instance);
        return new VipMainActivitySubcomponentImpl(instance);
      }
  }

  /**
   * Each call to create yields a new, stateless subcomponent, so nothing is kept between
   * injections of different VipMineFragment instances.
   */
  private final class VipMineFragmentSubcomponentFactory implements VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent.Factory {
    @Override
    public VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent create(VipMineFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VipMineFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Rejects a null VipHomeFragment; otherwise returns a subcomponent whose only job is writing
   * mFactory.
   */
  private final class VipHomeFragmentSubcomponentFactory implements VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent.Factory {
    @Override
    public VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent create(VipHomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VipHomeFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Creates the injector used for VipDeviceHomeFragment, the same way as for the other screens.
   */
  private final class VipDeviceHomeFragmentSubcomponentFactory implements VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent.Factory {
    @Override
    public VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent create(VipDeviceHomeFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VipDeviceHomeFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * Creates the injector for VipTrafficManageFragment, rejecting a null fragment first.
   */
  private final class VipTrafficManageFragmentSubcomponentFactory implements VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent.Factory {
    @Override
    public VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent create(VipTrafficManageFragment instance) {
      Preconditions.checkNotNull(instance);
      return new VipTrafficManageFragmentSubcomponentImpl(instance);
    }
  }

  /**
   * The constructor argument is not stored; inject works on whatever fragment it is given.
   */
  private final class VipMineFragmentSubcomponentImpl implements VipUIModule_VipMineFragmentInject.VipMineFragmentSubcomponent {
    private VipMineFragmentSubcomponentImpl(VipMineFragment fragment) {
    }

    @Override
    public void inject(VipMineFragment fragment) {
      injectVipMineFragment(fragment);
    }

    private VipMineFragment injectVipMineFragment(VipMineFragment instance) {
      // The first get() anywhere builds the cached VipViewModelFactory; because the map holds
      // providers, no view model is created at this point.
      VipMineFragment_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Stateless subcomponent; all injected state comes from the enclosing component's cached
   * providers.
   */
  private final class VipHomeFragmentSubcomponentImpl implements VipUIModule_VipHomeFragmentInject.VipHomeFragmentSubcomponent {
    private VipHomeFragmentSubcomponentImpl(VipHomeFragment fragment) {
    }

    @Override
    public void inject(VipHomeFragment fragment) {
      injectVipHomeFragment(fragment);
    }

    private VipHomeFragment injectVipHomeFragment(VipHomeFragment instance) {
      // Gives the home fragment the same factory instance as every other screen, so view models
      // created through it use the shared cached repositories.
      VipHomeFragment_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the device home screen; it holds no fields, just like the other eight.
   */
  private final class VipDeviceHomeFragmentSubcomponentImpl implements VipUIModule_VipDeviceHomeFragmentInject.VipDeviceHomeFragmentSubcomponent {
    private VipDeviceHomeFragmentSubcomponentImpl(VipDeviceHomeFragment fragment) {
    }

    @Override
    public void inject(VipDeviceHomeFragment fragment) {
      injectVipDeviceHomeFragment(fragment);
    }

    private VipDeviceHomeFragment injectVipDeviceHomeFragment(VipDeviceHomeFragment instance) {
      // The device home fragment gets the shared factory; its DeviceHomeViewModel entry uses the
      // cached IVipDeviceRepository.
      VipDeviceHomeFragment_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the traffic screen; the fragment passed to the constructor is ignored.
   */
  private final class VipTrafficManageFragmentSubcomponentImpl implements VipUIModule_VipTrafficManageFragmentInject.VipTrafficManageFragmentSubcomponent {
    private VipTrafficManageFragmentSubcomponentImpl(VipTrafficManageFragment fragment) {
    }

    @Override
    public void inject(VipTrafficManageFragment fragment) {
      injectVipTrafficManageFragment(fragment);
    }

    private VipTrafficManageFragment injectVipTrafficManageFragment(
        VipTrafficManageFragment instance) {
      // The same VipViewModelFactory is written into the traffic fragment's mFactory.
      VipTrafficManageFragment_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for VipMainFragment; it has no state of its own.
   */
  private final class VipMainFragmentSubcomponentImpl implements VipUIModule_VipMainFragmentInject.VipMainFragmentSubcomponent {
    private VipMainFragmentSubcomponentImpl(VipMainFragment fragment) {
    }

    @Override
    public void inject(VipMainFragment fragment) {
      injectVipMainFragment(fragment);
    }

    private VipMainFragment injectVipMainFragment(VipMainFragment instance) {
      // The main fragment's factory resolves VipMainViewModel through the cached main repository,
      // which the splash and setting view models also use.
      VipMainFragment_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * The observer is injected the same way as a fragment, and the constructor parameter goes
   * unused.
   */
  private final class VipTabObserverSubcomponentImpl implements VipUIModule_VipTabObserverInject.VipTabObserverSubcomponent {
    private VipTabObserverSubcomponentImpl(VipTabObserver observer) {
    }

    @Override
    public void inject(VipTabObserver observer) {
      injectVipTabObserver(observer);
    }

    private VipTabObserver injectVipTabObserver(VipTabObserver instance) {
      // Gives the tab observer the shared factory, the only member this subcomponent sets.
      VipTabObserver_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for the default splash fragment; stateless like the others.
   */
  private final class VipSplashDefaultFragmentSubcomponentImpl implements VipUIModule_VipSplashDefaultFragmentInject.VipSplashDefaultFragmentSubcomponent {
    private VipSplashDefaultFragmentSubcomponentImpl(VipSplashDefaultFragment fragment) {
    }

    @Override
    public void inject(VipSplashDefaultFragment fragment) {
      injectVipSplashDefaultFragment(fragment);
    }

    private VipSplashDefaultFragment injectVipSplashDefaultFragment(
        VipSplashDefaultFragment instance) {
      // The splash fragment's factory can build VipSplashViewModel, which needs the splash, main
      // and home repositories wired in initialize.
      VipSplashDefaultFragment_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for VipMainActivity, reached through the VipMainActivity key in the injector map.
   */
  private final class VipMainActivitySubcomponentImpl implements VipUIModule_SplashActivityInject.VipMainActivitySubcomponent {
    private VipMainActivitySubcomponentImpl(VipMainActivity activity) {
    }

    @Override
    public void inject(VipMainActivity activity) {
      injectVipMainActivity(activity);
    }

    private VipMainActivity injectVipMainActivity(VipMainActivity instance) {
      // The activity gets the same cached factory instance as the fragments it may host.
      VipMainActivity_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }

  /**
   * Subcomponent for MineServicesControlActivity; nothing from the constructor argument is kept.
   */
  private final class MineServicesControlActivitySubcomponentImpl implements VipUIModule_MineServicesControlActivityInject.MineServicesControlActivitySubcomponent {
    private MineServicesControlActivitySubcomponentImpl(MineServicesControlActivity activity) {
    }

    @Override
    public void inject(MineServicesControlActivity activity) {
      injectMineServicesControlActivity(activity);
    }

    private MineServicesControlActivity injectMineServicesControlActivity(
        MineServicesControlActivity instance) {
      // Writes the shared factory into the activity; through it the activity can reach the mine
      // and setting view models, which share one mine remote data source.
      MineServicesControlActivity_MembersInjector.injectMFactory(instance, vipViewModelFactoryProvider.get());
      return instance;
    }
  }
}
