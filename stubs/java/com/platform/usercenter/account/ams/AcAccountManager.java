// Stand-in for the account SDK (sign-in service, not rebuilt): the configs registered per app id (none registers here, so none is found).
package com.platform.usercenter.account.ams;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class AcAccountManager {
    private static final Map<String, AcAccountConfig> CONFIGS = new ConcurrentHashMap<>();

    private AcAccountManager() {
    }

    public static AcAccountConfig getConfig(String appId) {
        return appId == null ? null : CONFIGS.get(appId);
    }
}
