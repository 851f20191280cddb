/*
 * Wires the VIP repositories to their data sources. The nested abstract module maps each
 * repository interface to its concrete class. The outer module builds remote data sources from the
 * shared Retrofit and local ones from the base app context or VipDatabase, tagging them @Remote or
 * @Local so repositories can ask for either side by qualifier. No provides method here is scoped,
 * so each request creates a new object.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.vip.core.di.scope.Local;
import com.platform.usercenter.vip.core.di.scope.Remote;
import com.platform.usercenter.vip.db.VipDatabase;
import com.platform.usercenter.vip.repository.AppConfigRepository;
import com.platform.usercenter.vip.repository.IAppConfigRepository;
import com.platform.usercenter.vip.repository.IVipDeviceRepository;
import com.platform.usercenter.vip.repository.IVipHomeRepository;
import com.platform.usercenter.vip.repository.IVipMainRepository;
import com.platform.usercenter.vip.repository.IVipMineRepository;
import com.platform.usercenter.vip.repository.IVipSettingRepository;
import com.platform.usercenter.vip.repository.IVipSplashRepository;
import com.platform.usercenter.vip.repository.VipDeviceRepository;
import com.platform.usercenter.vip.repository.VipHomeRepository;
import com.platform.usercenter.vip.repository.VipMainRepository;
import com.platform.usercenter.vip.repository.VipMineRepository;
import com.platform.usercenter.vip.repository.VipSettingRepository;
import com.platform.usercenter.vip.repository.VipSplashRepository;
import com.platform.usercenter.vip.repository.api.VipApiService;
import com.platform.usercenter.vip.repository.api.VipDeviceApi;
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

import dagger.Binds;
import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class VipRepositoryModule {

    @Module
    public abstract class BaseRepositoryModuleBinds {
        private BaseRepositoryModuleBinds() {
        }

        @Binds
        abstract IVipHomeRepository iVipHomeRepository(VipHomeRepository kebRepository);

        @Binds
        abstract IVipSplashRepository iVipSplashRepository(VipSplashRepository vipSplashRepository);

        @Binds
        abstract IVipDeviceRepository iDeviceRepository(VipDeviceRepository deviceRepository);

        @Binds
        abstract IVipMainRepository iVipMainRepository(VipMainRepository vipMainRepository);

        @Binds
        abstract IVipMineRepository iVipMineRepository(VipMineRepository vipMineRepository);

        @Binds
        abstract IVipSettingRepository iVipSettingRepository(VipSettingRepository vipSettingRepository);

        @Binds
        abstract IAppConfigRepository appConfigRepository(AppConfigRepository appConfigRepository);
    }

    @Remote
    @Provides
    VipDeviceRemoteDataSource provideVipRemoteDataSource(Retrofit retrofit) {
        // retrofit.create builds an implementation of VipDeviceApi; the device source uses its own
        // API interface, while the home, main, mine and splash sources share VipApiService.
        return new VipDeviceRemoteDataSource(retrofit.create(VipDeviceApi.class));
    }

    @Local
    @Provides
    VipDeviceLocalDataSource provideVipLocalDataSource() {
        // Takes its context from McBaseApp.getContext rather than the Context binding of
        // VipAppModule, so it does not depend on what was passed to VipInject.init.
        return new VipDeviceLocalDataSource(McBaseApp.getContext());
    }

    @Remote
    @Provides
    public VipHomeRemoteDataSource provideVipHomeRemoteDataSource(Retrofit retrofit) {
        // Each call creates a new VipApiService implementation from the Retrofit it is given.
        return new VipHomeRemoteDataSource(retrofit.create(VipApiService.class));
    }

    @Local
    @Provides
    public VipHomeLocalDataSource provideVipHomeLocalDataSource() {
        // The home, main and mine local sources all reach storage through VipDatabase.getInstance,
        // called with the base app context.
        return new VipHomeLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext()));
    }

    @Remote
    @Provides
    public VipMainRemoteDataSource provideVipMainRemoteDataSource(Retrofit retrofit) {
        // Same API interface as home; only the data source class differs.
        return new VipMainRemoteDataSource(retrofit.create(VipApiService.class));
    }

    @Remote
    @Provides
    public VipMineRemoteDataSource provideVipMineRemoteDataSource(Retrofit retrofit) {
        return new VipMineRemoteDataSource(retrofit.create(VipApiService.class));
    }

    @Local
    @Provides
    public VipMainLocalDataSource provideVipMainLocalDataSource() {
        return new VipMainLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext()));
    }

    @Local
    @Provides
    public VipMineLocalDataSource provideVipMineLocalDataSource() {
        return new VipMineLocalDataSource(VipDatabase.getInstance(McBaseApp.getContext()));
    }

    @Local
    @Provides
    public VipSplashLocalDataSource provideVipSplashLocalDataSource() {
        // The splash local source takes no context or database.
        return new VipSplashLocalDataSource();
    }

    @Remote
    @Provides
    public VipSplashRemoteDataSource provideVipSplashRemoteDataSource(Retrofit retrofit) {
        return new VipSplashRemoteDataSource(retrofit.create(VipApiService.class));
    }

}
