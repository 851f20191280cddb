/*
 * Supplies the network stack: a NetworkModule built for the HTTPS base URL, and the Retrofit it
 * produces, which the repository module uses to create API services.
 */
package com.platform.usercenter.vip.core.di.module;

import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.net.UCNetworkManager;
import com.platform.usercenter.support.network.UCURLProvider;

import dagger.Module;
import dagger.Provides;

import retrofit2.Retrofit;

@Module
public class NetWorkModule {

    @Provides
    public NetworkModule provideVipNetworkModule() {
        return UCNetworkManager.getNetworkBuilder(UCURLProvider.getUCHTTPSURL()).build();
    }

    @Provides
    public Retrofit provideRetrofit(NetworkModule networkModule) {
        // The NetworkModule argument comes from the binding above.
        return networkModule.provideNormalRetrofit();
    }

}
