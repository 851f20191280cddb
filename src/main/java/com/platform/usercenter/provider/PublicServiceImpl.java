/*
 * Exposes app-wide services behind a route path, so modules can reach them without a compile-time
 * dependency. It builds merged request headers, returns network builders, reads cloud config
 * values and reports activity and foreground state from ActivityManager. Lookups elsewhere by
 * "/PublicService/provider", such as OPushProcessor.isForegroundApp, resolve to this class.
 */
package com.platform.usercenter.provider;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.torlevex.usercenter.api.provider.IPublicServiceProvider;
import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.mcnetwork.NetworkModule;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV1;
import com.platform.usercenter.mcnetwork.header.UCHeaderHelperV2;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.net.NetConfigHelper;
import com.platform.usercenter.net.SecurityApkBizHeader;
import com.platform.usercenter.net.UCNetworkManager;
import com.platform.usercenter.support.network.HostManager;
import com.platform.usercenter.util.ActivityManager;

import java.lang.ref.Reference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

@Route(path = "/PublicService/provider")
public class PublicServiceImpl implements IPublicServiceProvider {
    private static final String CHINA = "CN";

    @Override
    public void init(Context context) {
    }


    @Override
    public Map<String, String> getApkBizHeaderMap() {
        // One header object feeds both builders, so both header versions describe the same
        // business context.
        SecurityApkBizHeader apkBizHeader = new SecurityApkBizHeader();
        Map headerV1 = UCHeaderHelperV1.buildHeader(McBaseApp.getContext(),apkBizHeader);
        HashMap headerV2 = UCHeaderHelperV2.buildHeader(McBaseApp.getContext(),apkBizHeader);
        if (headerV1 != null) {
            // Merges V2 into V1, so a key present in both ends up with the V2 value. When V1 is
            // null, nothing is merged and null is returned.
            headerV1.putAll(headerV2);
            String grayEnvScope = NetConfigHelper.getGrayEnvScope();
            // X-Env is added only when a gray scope is set and the H5GrayEnable config is true;
            // the flag defaults to false, so a missing config leaves the header out.
            if (!StringUtil.isEmpty(grayEnvScope)
                    && UcConfigManager.getInstance().getValue("H5GrayEnable", false, Boolean.class)) {
                headerV1.put("X-Env", grayEnvScope);
            }
        }
        return headerV1;
    }

    @Override
    public NetworkModule.Builder getNetworkBuilder(String ip) {
        // The one-argument form always asks for an unencrypted builder.
        return getNetworkBuilder(ip, false);
    }

    @Override
    public NetworkModule.Builder getNetworkBuilder(String ip, boolean encrypt) {
        return UCNetworkManager.getNetworkBuilder(ip, encrypt);
    }

    @Override
    public boolean existActivity() {
        // True when at least one entry is in the created-activity map.
        return ActivityManager.mCreatActivityMap.size() > 0;
    }

    @Override
    public String getBaseUrl() {
        return HostManager.getBaseUrl();
    }

    @Override
    public String getCloudConfig(String configKey) {
        // Falls back to an empty string when the key has no value.
        return UcConfigManager.getInstance().getValue(configKey, "", String.class);
    }

    @Override
    public SparseArray<List<Reference<Activity>>> getCreateActivity() {
        // Returns the live map, not a copy, so callers see later changes and their changes affect
        // existing activity checks.
        return ActivityManager.mCreatActivityMap;
    }

    @Override
    public boolean isForeground() {
        return ActivityManager.isForgroundApp();
    }
}
