package com.platform.usercenter.configcenter.core;

import androidx.lifecycle.LiveData;

/**
 * One kind of configuration: the cached value and the ways to refresh it.
 */
public interface IConfig<T> {
    LiveData<ConfigCommonResponse<T>> updateConfig();

    T getConfig();

    void updateConfig(ConfigCallback<T> callback);
}
