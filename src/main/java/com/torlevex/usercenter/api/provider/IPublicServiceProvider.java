/*
 * An ARouter IProvider contract, looked up through ARouter like other providers. It hands callers
 * request headers as a string map, network module builders for an ip (one overload adds an encrypt
 * flag), a base url, config strings by key, activity references grouped by int key, and two
 * boolean state queries.
 */
package com.torlevex.usercenter.api.provider;

import android.app.Activity;
import android.util.SparseArray;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.platform.usercenter.mcnetwork.NetworkModule;

import java.lang.ref.Reference;
import java.util.List;
import java.util.Map;

/**
 * App-wide services (network set-up, hosts, cloud config, the activity stack), served by the route
 * /PublicService/provider.
 */
public interface IPublicServiceProvider extends IProvider {
    Map<String, String> getApkBizHeaderMap();

    NetworkModule.Builder getNetworkBuilder(String ip);

    NetworkModule.Builder getNetworkBuilder(String ip, boolean encrypt);

    boolean existActivity();

    String getBaseUrl();

    String getCloudConfig(String configKey);

    SparseArray<List<Reference<Activity>>> getCreateActivity();

    boolean isForeground();
}
