/*
 * Starts three refreshes on the UcConfigManager singleton: the merged map and the two string
 * configs. Every result is forwarded to the registered custom callbacks. Each response is widened
 * to an Object payload by a cast through a wildcard, which does nothing at run time, so a callback
 * has to check what kind of data it received.
 */
package com.platform.usercenter.configcenter.manager;

import com.platform.usercenter.configcenter.UcConfigManager;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

/**
 * Refreshes every configuration and tells the custom update callbacks about each result.
 */
public class ConfigUpdateManager {

    /**
     * A copy-on-write set: a notification loop iterates over a snapshot, so callbacks may be added
     * or removed during it, and an equal callback is stored only once.
     */
    private final Set<ConfigCallback<Object>> customCallbacks = new CopyOnWriteArraySet<>();

    @SuppressWarnings("unchecked")
    public void updateAllConfig() {
        UcConfigManager manager = UcConfigManager.getInstance();
        // The double cast is needed because generic types are invariant, and a direct cast from a
        // Map response to an Object response does not compile.
        manager.updateMapConfig(response -> notifyCustom((ConfigCommonResponse<Object>) (ConfigCommonResponse<?>) response));
        manager.updateStringConfig(ConfigTypeEnum.DOMAIN_WHITE_LIST,
                response -> notifyCustom((ConfigCommonResponse<Object>) (ConfigCommonResponse<?>) response));
        manager.updateStringConfig(ConfigTypeEnum.NORMAL_WHITE_LIST,
                response -> notifyCustom((ConfigCommonResponse<Object>) (ConfigCommonResponse<?>) response));
    }

    private void notifyCustom(ConfigCommonResponse<Object> response) {
        for (ConfigCallback<Object> callback : customCallbacks) {
            // No exception handling here, so a callback that throws stops the remaining callbacks
            // for that response.
            callback.onResponse(response);
        }
    }

    public void addCustomUpdateCallback(ConfigCallback<Object> callback) {
        if (callback != null) {
            customCallbacks.add(callback);
        }
    }

    public void removeCustomUpdateCallback(ConfigCallback<Object> callback) {
        // Removing a callback that is absent, or null, changes nothing.
        customCallbacks.remove(callback);
    }
}
