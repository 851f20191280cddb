/*
 * Builds a HeyConfig.Builder in one of two forms, chosen by McRuntimeEnvironment.sIsExp. The debug
 * flag picks the TEST environment with verbose logging; otherwise it picks RELEASE with logging
 * off.
 */
package com.platform.usercenter.mws.http;

import com.heytap.common.LogLevel;
import com.heytap.httpdns.env.ApiEnv;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.okhttp.extension.HeyConfig;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

public class HeytapDnsConfig {
    /**
     * Used only by the inland builder, as the product ID for the cloud config.
     */
    private static final long PRODUCT_ID = 62088;

    private static HeyConfig.Builder createForeignHeyConfig(boolean debug) {
        return new HeyConfig.Builder()
                .setEnv(debug ? ApiEnv.TEST : ApiEnv.RELEASE)
                .setLogLevel(debug ? LogLevel.LEVEL_VERBOSE : LogLevel.LEVEL_NONE);
    }

    private static HeyConfig.Builder createInlandHeyConfig(boolean debug) {
        // Unlike the foreign builder, this one also sets region "CN" with the app's version name,
        // plus cloud config under AreaCode.CN.
        return new HeyConfig.Builder()
                .setRegionAndVersion("CN", McApkInfoHelper.getVersionName(McBaseApp.getContext()))
                .setEnv(debug ? ApiEnv.TEST : ApiEnv.RELEASE)
                .setLogLevel(debug ? LogLevel.LEVEL_VERBOSE : LogLevel.LEVEL_NONE)
                .setCloudConfig(PRODUCT_ID, AreaCode.CN);
    }

    public static HeyConfig.Builder getHeyConfig(boolean debug) {
        if (McRuntimeEnvironment.sIsExp) {
            return createForeignHeyConfig(debug);
        } else {
            return createInlandHeyConfig(debug);
        }
    }
}
