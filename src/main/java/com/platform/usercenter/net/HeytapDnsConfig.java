/*
 * Builds the HTTP DNS configuration builder handed to the network modules. getHeyConfig picks the
 * foreign variant when McRuntimeEnvironment.sIsExp is set and the inland one otherwise. Both use
 * the test API environment with verbose logging when isTest is true, and the release environment
 * with logging off otherwise. The inland variant also sets region "CN" with the app's version
 * name, plus cloud config for PRODUCT_ID in the CN area.
 */
package com.platform.usercenter.net;

import com.heytap.common.LogLevel;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.okhttp.extension.HeyConfig;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

public class HeytapDnsConfig {
    private static final long PRODUCT_ID = 62088L;

    private static HeyConfig.Builder createForeignHeyConfig(boolean isTest) {
        return new HeyConfig.Builder()
                .setEnv(isTest ? ApiEnv.TEST : ApiEnv.RELEASE)
                .setLogLevel(isTest ? LogLevel.LEVEL_VERBOSE : LogLevel.LEVEL_NONE);
    }

    private static HeyConfig.Builder createInlandHeyConfig(boolean isTest) {
        return new HeyConfig.Builder()
                .setRegionAndVersion("CN", McApkInfoHelper.getVersionName(McBaseApp.getContext()))
                .setEnv(isTest ? ApiEnv.TEST : ApiEnv.RELEASE)
                .setLogLevel(isTest ? LogLevel.LEVEL_VERBOSE : LogLevel.LEVEL_NONE)
                .setCloudConfig(PRODUCT_ID, AreaCode.CN);
    }

    /**
     * Both network managers call this inside a try block that logs any Throwable, so a failure
     * here leaves their builder without HTTP DNS config rather than failing the build.
     */
    public static HeyConfig.Builder getHeyConfig(boolean isTest) {
        return McRuntimeEnvironment.sIsExp ? createForeignHeyConfig(isTest) : createInlandHeyConfig(isTest);
    }

}
