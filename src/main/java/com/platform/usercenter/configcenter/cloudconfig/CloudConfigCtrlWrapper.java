/*
 * Builds and holds one CloudConfigCtrl, configured from environment flags, device region, app
 * name, commit hash and init parameters. The constructor stores the network callback, then calls
 * initCloudConfig with the application context. initCloudConfig assembles the builder from getEnv,
 * getBuildInfo, getAppName and getAreaCode and keeps the result in cloudConfigCtrl. The network
 * check handed to the controller reads configNetworkCallback on each call, so replacing that field
 * later changes its answer.
 */
package com.platform.usercenter.configcenter.cloudconfig;

import android.content.Context;
import android.util.ArrayMap;

import com.heytap.common.LogLevel;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.Env;
import com.heytap.nearx.cloudconfig.api.AreaCode;
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo;
import com.heytap.nearx.cloudconfig.retry.CustomRetryPolicy;
import com.torlevex.usercenter.api.provider.ICommonExtProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.api.CloudConfigKeyValueService;
import com.platform.usercenter.configcenter.core.IConfigNetworkCallback;
import com.platform.usercenter.configcenter.data.ConfigCenterConstant;
import com.platform.usercenter.mctools.McApkInfoHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.device.McDeviceInfoUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.os.McRuntimeEnvironment;

import java.io.File;
import java.util.Map;

import router.RouterCenter;

public class CloudConfigCtrlWrapper {

    private static final String TAG = "CloudConfigCtrlWrapper";
    /**
     * Set by initCloudConfig; while it is non-null, further init calls return early.
     */
    public CloudConfigCtrl cloudConfigCtrl;
    public IConfigNetworkCallback configNetworkCallback;

    public CloudConfigCtrlWrapper(IConfigNetworkCallback callback) {
        this.configNetworkCallback = callback;
        initCloudConfig(McBaseApp.getContext());
    }

    /**
     * app name
     */
    private String getAppName() {
        // Looks up the common provider by router path and returns its app name; a null provider or
        // empty name gives an empty string, and any Throwable from lookup, cast or call is logged
        // and also gives an empty string.
        try {
            ICommonExtProvider commonProvider = (ICommonExtProvider) RouterCenter.getInstance().build("/CommonBusiness/CommonExtProvider").navigation();
            if (commonProvider != null && !StringUtil.isEmpty(commonProvider.getAppName())) {
                return commonProvider.getAppName();
            }
        } catch (Throwable e) {
            McLogUtil.e(TAG, e.getMessage());
        }
        return "";
    }

    /**
     * get current cloud config data server path zone
     */
    public static AreaCode getAreaCode() {
        AreaCode areaCode;
        if (!McRuntimeEnvironment.sIsExp) {
            // get release code for cn
            areaCode = AreaCode.CN;
        } else {
            // get code for sea / in
            String regionMark = McDeviceInfoUtil.getRegionMark();
            if (regionMark.equals("IN")) {
                areaCode = AreaCode.SA;
            } else {
                areaCode = AreaCode.SEA;
            }
            McLogUtil.e(ConfigCenterConstant.LOG_TAG, "areaCode regionMark=" + regionMark + ",areaCode=" + areaCode);
        }
        return areaCode;
    }

    /**
     * Environment codes 1, 2 and 4 map to TEST; every other code, e.g. 0 or 3, maps to RELEASE.
     */
    private Env getEnv() {
        int env = EnvConstantManager.getInstance().ENV();
        if (env == 1 || env == 2 || env == 4) {
            return Env.TEST;
        } else {
            return Env.RELEASE;
        }
    }

    /**
     * 构造云控SDK服务管控
     */
    private ApkBuildInfo getBuildInfo(Context context) {
        String versionName = "";
        String gitTag = McApkInfoHelper.getCommitHash(context);
        String region = McDeviceInfoUtil.getCurRegion();
        Map<String, String> customMap = new ArrayMap<>();

        // If the init param or its map is null, only C_exp is sent.
        if (UcConfigManager.getInstance().initParam != null && UcConfigManager.getInstance().initParam.customMap != null) {
            for (Map.Entry<String, String> entry : UcConfigManager.getInstance().initParam.customMap.entrySet()) {
                if (entry != null && entry.getKey() != null && entry.getValue() != null) {
                    customMap.put("C_" + entry.getKey(), entry.getValue());
                }
            }
        }

        // Written after the copy loop, so it replaces a custom entry whose key is exp.
        customMap.put("C_exp", McRuntimeEnvironment.sIsExp ? "1" : "0");
        return new ApkBuildInfo(versionName, gitTag, region, 0, customMap);
    }


    /**
     * 初始化CloudConfig
     */
    public synchronized void initCloudConfig(Context context) {
        if (cloudConfigCtrl != null) {
            return;
        }
        CloudConfigCtrl.Builder builder = new CloudConfigCtrl.Builder()
                .productId("YOUR_PRODUCT_ID")
                .apiEnv(getEnv())
                .setBuildInfo(getBuildInfo(context))
                .setAppName(getAppName())
                .setHttpClient(new CloudConfigOKHttpRequestHandler());


        // Error-only logging by default, raised to verbose when the environment manager reports
        // debug.
        LogLevel logLevel = LogLevel.LEVEL_ERROR;

        if (EnvConstantManager.getInstance().DEBUG()) {
            logLevel = LogLevel.LEVEL_VERBOSE;
        }

        builder.logLevel(logLevel)
                .areaCode(getAreaCode())
                .setRetryPolicy(new CustomRetryPolicy(3, 30L))//设置重试策略
                .defaultConfigs(CloudConfigKeyValueService.class)//defaultConfigs
                .enableRandomTimeRequest(isEnableRandomTimeRequest())//设置随机时间更新策略
                .networkCallback(() -> {
                    // The controller calls this on demand; with no callback set it reports the
                    // network as unavailable.
                    if (configNetworkCallback != null) {
                        return configNetworkCallback.isNetworkAvailable();
                    }
                    return false;
                });

        //非线上环境设置
        if (getEnv() != Env.RELEASE) {
            String configDir = context.getFilesDir() + File.separator + "devCloud";
            // For TEST the folder is filesDir/testCloud, created with mkdir if it does not exist
            // yet.
            if (getEnv() == Env.TEST) {
                configDir = context.getFilesDir() + File.separator + "testCloud";
            }
            File file = new File(configDir);
            if (!file.exists()) {
                McLogUtil.i(ConfigCenterConstant.LOG_TAG, "test dir is not exits");
                file.mkdir();
            }
            McLogUtil.e(ConfigCenterConstant.LOG_TAG, "test Path is : " + configDir);
            builder.configDir(configDir);
        }
        cloudConfigCtrl = builder.build(context);
        //关闭间隔时间
        cloudConfigCtrl.disableIntervalTime(true);
    }

    /**
     * 是否启用随机时间请求
     */
    private boolean isEnableRandomTimeRequest() {
        // Always true, so random-time requests are enabled in every build.
        return true;
    }

    /**
     * Unlike the controller's network lambda, reports true when no callback is set; otherwise it
     * defers to the callback.
     */
    public boolean isNetworkAvailable() {
        if (configNetworkCallback == null) {
            return true;
        }
        return configNetworkCallback.isNetworkAvailable();
    }
}
