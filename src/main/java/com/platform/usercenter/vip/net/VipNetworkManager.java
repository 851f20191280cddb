/*
 * Lazily builds one shared NetworkModule for the user-center HTTPS base URL. The holder class is
 * initialised, and the module built, on the first getInstance call, which the JVM does once and
 * thread-safely.
 */
package com.platform.usercenter.vip.net;

import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.net.UCNetworkManager;
import com.platform.usercenter.support.network.UCURLProvider;

public final class VipNetworkManager {

    private static class SingletonFactory {
        private static VipNetworkManager singletonInstance = new VipNetworkManager();
    }

    public static VipNetworkManager getInstance() {
        return SingletonFactory.singletonInstance;
    }

    private NetworkModule mNetworkModule;

    /**
     * Public, so a caller using new gets a second instance with its own module instead of the
     * shared one.
     */
    public VipNetworkManager() {
        mNetworkModule = UCNetworkManager.getNetworkBuilder(UCURLProvider.getUCHTTPSURL()).build();
    }

    public NetworkModule getNetworkModule() {
        return mNetworkModule;
    }
}
