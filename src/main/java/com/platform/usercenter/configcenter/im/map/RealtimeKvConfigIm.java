/*
 * Keeps a string-to-string key-value configuration fetched from a cloud config service, with a
 * persisted copy as a fallback. A refresh first seeds the in-memory map from storage if that map
 * is empty. It then requests the key-value list on the IO scheduler and filters the result into a
 * map. The map is published through a fresh LiveData and the optional callback, swapped into
 * memory, and persisted when non-empty. getConfig serves the in-memory map and reloads it from
 * storage whenever it is empty.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKvRealtimeService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RealtimeKvConfigIm implements IConfig<Map<String, String>> {

    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;
    /**
     * Snapshot read by getConfig. It starts as an empty concurrent map and is replaced by the map
     * built in handleResponse after every fetch that returns a non-empty list.
     */
    Map<String, String> stringMap;

    public RealtimeKvConfigIm(CloudConfigCtrlWrapper wrapper) {
        stringMap = new ConcurrentHashMap<>(0);
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateKeyValueConfig(null);
    }

    /**
     * Seeds the cache from storage first, so reads made while this request is in flight still see
     * persisted values. Each call creates its own LiveData, so its observers see only this
     * request's outcome. The callback, if given, gets the same response object directly on the IO
     * thread, while the LiveData value is posted to the main thread.
     */
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(ConfigCallback<Map<String, String>> callback) {
        // init cache
        initCacheIfNeed();

        McLogUtil.d("UcConfigCenter", "ConditionKvConfigIm updateValueConfig start");
        MutableLiveData<ConfigCommonResponse<Map<String, String>>> commonResponseMutableLiveData = new MutableLiveData<>();
        cloudConfigCtrl.create(CloudConfigKvRealtimeService.class)
                .getKeyValueList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(dataList -> {
                            handleResponse(dataList, commonResponseMutableLiveData, callback);
                            // The subscriber interface expects a return value, so both handlers
                            // return null.
                            return null;
                        }
                        , throwable -> {
                            // A failed request is reported as an error carrying the throwable's
                            // message, through both the LiveData and the callback, and the
                            // in-memory map is left as it was.
                            ConfigCommonResponse commonResponse = ConfigCommonResponse.<Map<String, String>>error(throwable.getMessage());
                            commonResponseMutableLiveData.postValue(commonResponse);
                            if (callback != null) {
                                callback.onResponse(commonResponse);
                            }
                            McLogUtil.e("UcConfigCenter", "ConditionKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                            return null;
                        });
        return commonResponseMutableLiveData;
    }

    private void handleResponse(List<CloudConfigKeyValueEntity> dataList, MutableLiveData<ConfigCommonResponse<Map<String, String>>> commonResponseMutableLiveData, ConfigCallback<Map<String, String>> callback) {
        // A null or empty list counts as a failure, and both the in-memory map and the stored copy
        // stay untouched.
        if (dataList == null || dataList.isEmpty()) {
            ConfigCommonResponse commonResponse = ConfigCommonResponse.error("dataList is empty");
            commonResponseMutableLiveData.postValue(commonResponse);
            if (callback != null) {
                callback.onResponse(commonResponse);
            }
            return;
        }
        // Skips null entries and entries whose key or value is empty, and a repeated key keeps its
        // last value: [(a,1),(b,""),(a,2)] yields {a=2}.
        Map<String, String> kvMap = new ArrayMap<>();
        for (CloudConfigKeyValueEntity cloudConfigKeyValueEntity : dataList) {
            if (cloudConfigKeyValueEntity == null) {
                continue;
            }
            if (StringUtil.isEmpty(cloudConfigKeyValueEntity.key) || StringUtil.isEmpty(cloudConfigKeyValueEntity.value)) {
                continue;
            }
            kvMap.put(cloudConfigKeyValueEntity.key, cloudConfigKeyValueEntity.value);
        }
        ConfigCommonResponse commonResponse = ConfigCommonResponse.success(kvMap);
        commonResponseMutableLiveData.postValue(commonResponse);
        if (callback != null) {
            callback.onResponse(commonResponse);
        }
        // Replaces the map rather than merging, so keys missing from this response drop out of
        // memory. If every entry was filtered out, the map is now empty and the next read reloads
        // it from storage.
        stringMap = kvMap;
        // Persists only a non-empty result, so an all-filtered response cannot wipe the stored
        // copy.
        if (!kvMap.isEmpty()) {
            ConfigBizSpHelper.setKvRealtimeConfig(McBaseApp.getContext(), kvMap);
        }
    }

    @Override
    public Map<String, String> getConfig() {
        initCacheIfNeed();
        return stringMap;
    }

    /**
     * Runs on every read and refresh, but touches storage only when the map holds nothing.
     */
    private void initCacheIfNeed() {
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    /**
     * Merges the stored entries into whichever map stringMap currently refers to. A missing or
     * empty stored copy changes nothing.
     */
    private void syncDataFromCache() {
        Map<String, String> cacheConfig = ConfigBizSpHelper.getKvRealtimeConfig(McBaseApp.getContext());
        if (null != cacheConfig && !cacheConfig.isEmpty()) {
            stringMap.putAll(cacheConfig);
        }
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> callback) {
        updateKeyValueConfig(callback);
    }
}
