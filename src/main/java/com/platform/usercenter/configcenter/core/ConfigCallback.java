package com.platform.usercenter.configcenter.core;

/**
 * Receives the result of a config request.
 */
public interface ConfigCallback<T> {
    void onResponse(ConfigCommonResponse<T> response);
}
