/*
 * Keeps five key-value sources in a fixed list and reads them synchronously through getMapConfig,
 * whose merged map getValue then parses into a typed value. Refreshes go through update, which
 * asks each source for a LiveData and passes them to LiveDataHelper together with a snapshot of
 * the callbacks. Callbacks registered through addConfigUpdateCallback sit as soft references in a
 * concurrent set, so the garbage collector may clear one under memory pressure.
 */
package com.platform.usercenter.configcenter.manager;

import androidx.lifecycle.LiveData;

import com.google.gson.Gson;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.im.map.CommonKvConfigIm;
import com.platform.usercenter.configcenter.im.map.ConditionKvConfigIm;
import com.platform.usercenter.configcenter.im.map.OldBizMapConfigIm;
import com.platform.usercenter.configcenter.im.map.RealtimeKvConfigIm;
import com.platform.usercenter.configcenter.im.map.UniformityKvConfigIm;
import com.platform.usercenter.configcenter.util.ConfigConvertHelper;
import com.platform.usercenter.configcenter.util.LiveDataHelper;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.lang.ref.SoftReference;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Key-value configuration from every source, merged into one map: the business config first, then
 * the cloud key-value configs, a later source overriding an earlier one.
 */
public class ConfigMapManager {

    /**
     * List order sets precedence for putAll in getMapConfig. Example: a key set to a in the common
     * source and to b in the realtime source reads as b.
     */
    private final List<IConfig<Map<String, String>>> configs;
    private final Set<SoftReference<ConfigCallback<Map<String, String>>>> updateCallbacks =
            ConcurrentHashMap.newKeySet();

    public ConfigMapManager(CloudConfigCtrlWrapper wrapper) {
        configs = Arrays.asList(new OldBizMapConfigIm(), new CommonKvConfigIm(wrapper),
                new ConditionKvConfigIm(wrapper), new UniformityKvConfigIm(wrapper),
                new RealtimeKvConfigIm(wrapper));
    }

    public ConfigCommonResponse<Map<String, String>> getMapConfig() {
        // A fresh map on each call, so every read queries all five sources and callers never share
        // the result.
        Map<String, String> merged = new HashMap<>();
        for (IConfig<Map<String, String>> config : configs) {
            Map<String, String> map = config.getConfig();
            // A source with no value is skipped rather than failing the merge.
            if (map != null) {
                merged.putAll(map);
            }
        }
        // An empty merge, whether from null or empty sources, is reported as an error instead of a
        // success with an empty map.
        if (merged.isEmpty()) {
            return ConfigCommonResponse.error("config is empty");
        }
        return ConfigCommonResponse.success(merged);
    }

    public LiveData<ConfigCommonResponse<Map<String, String>>> updateMapConfig() {
        return update(null);
    }

    public void updateMapConfig(ConfigCallback<Map<String, String>> callback) {
        update(callback);
    }

    /**
     * Every source is refreshed; the callback and the registered update callbacks hear each
     * source's result.
     */
    @SuppressWarnings("unchecked")
    private LiveData<ConfigCommonResponse<Map<String, String>>> update(ConfigCallback<Map<String, String>> callback) {
        // A per-call copy, so the one-off callback joins only this refresh and never
        // updateCallbacks, and callbacks registered later stay out of this refresh.
        Set<SoftReference<ConfigCallback<Map<String, String>>>> refs = ConcurrentHashMap.newKeySet();
        refs.addAll(updateCallbacks);
        if (callback != null) {
            refs.add(new SoftReference<>(callback));
        }
        // Java cannot create a generic array, hence the raw array and the unchecked suppression.
        // Index i matches configs.get(i).
        LiveData<ConfigCommonResponse<Map<String, String>>>[] sources = new LiveData[configs.size()];
        for (int i = 0; i < sources.length; i++) {
            sources[i] = configs.get(i).updateConfig();
        }
        return LiveDataHelper.mergeMapResponse(refs, sources);
    }

    public void addConfigUpdateCallback(ConfigCallback<Map<String, String>> callback) {
        // A null callback is ignored. Adding the same callback twice stores two wrappers, because
        // SoftReference keeps Object identity equality and the set cannot dedupe them.
        if (callback != null) {
            updateCallbacks.add(new SoftReference<>(callback));
        }
    }

    /**
     * The value stored under name, converted to clz; defaultValue when it is missing or can't be
     * converted.
     */
    @SuppressWarnings("unchecked")
    public <T> T getValue(String name, T defaultValue, Class<T> clz) {
        // Rebuilds the full merge on every lookup.
        ConfigCommonResponse<String> response =
                ConfigConvertHelper.convertMapResponse2ValueResponse(getMapConfig(), name);
        // A failed merge, a failed lookup or a null value all yield the default.
        if (!response.isSuccess() || response.data == null) {
            return defaultValue;
        }
        // Parsing uses the trimmed text, but a String result keeps the raw one. Example: " 5 "
        // becomes int 5 but stays " 5 " as a String.
        String value = response.data.trim();
        try {
            Object result;
            if (clz == String.class) {
                result = response.data;
            } else if (clz == Boolean.class || clz == boolean.class) {
                // parseBoolean never throws: anything but a case-insensitive "true" gives false,
                // not the default, so "yes" reads as false.
                result = Boolean.parseBoolean(value);
            } else if (clz == Integer.class || clz == int.class) {
                // Text such as "5.0", or a number beyond the int range, throws
                // NumberFormatException, which the catch turns into the default.
                result = Integer.parseInt(value);
            } else if (clz == Long.class || clz == long.class) {
                result = Long.parseLong(value);
            } else if (clz == Float.class || clz == float.class) {
                result = Float.parseFloat(value);
            } else if (clz == Double.class || clz == double.class) {
                result = Double.parseDouble(value);
            } else {
                // Any other class is read as JSON. Gson returns null for empty input, and the next
                // line turns that null into the default.
                result = new Gson().fromJson(value, clz);
            }
            return result == null ? defaultValue : (T) result;
        } catch (Exception e) {
            // The failure is only logged, and callers see just the default value.
            McLogUtil.e("UcConfigCenter", "getValue " + name + " " + e.getMessage());
            return defaultValue;
        }
    }
}
