/*
 * Keeps a string-to-string key-value configuration fetched from a cloud config service, alongside
 * a persisted copy. A refresh seeds the in-memory map from storage if it is empty, then requests
 * the key-value list on the IO scheduler. It filters the list into a map and reports that map
 * through a fresh LiveData and the optional callback. The fetched map is only written to storage.
 * The in-memory map is filled solely from storage, and only while it is empty, so getConfig
 * returns what was last loaded from the persisted copy.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKvUniformityService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UniformityKvConfigIm implements IConfig<Map<String, String>> {

    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;
    /**
     * Read by getConfig. It is never reassigned after construction and is only filled from storage
     * by syncDataFromCache.
     */
    Map<String, String> stringMap;

    public UniformityKvConfigIm(CloudConfigCtrlWrapper wrapper) {
        stringMap = new ConcurrentHashMap<>(0);
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateKeyValueConfig(null);
    }

    /**
     * Seeds the cache from storage before fetching. Each call returns its own LiveData. The
     * callback, if given, receives the same response object on the IO thread, while the LiveData
     * value is posted to the main thread.
     */
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(ConfigCallback<Map<String, String>> callback) {
        // init cache
        initCacheIfNeed();

        McLogUtil.d("UcConfigCenter", "UniformityKvConfigIm updateValueConfig start");
        MutableLiveData<ConfigCommonResponse<Map<String, String>>> commonResponseMutableLiveData = new MutableLiveData<>();
        cloudConfigCtrl.create(CloudConfigKvUniformityService.class)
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
                            // A failed request becomes an error response carrying the throwable's
                            // message, delivered through both the LiveData and the callback.
                            // Storage is not touched.
                            ConfigCommonResponse commonResponse = ConfigCommonResponse.<Map<String, String>>error(throwable.getMessage());
                            commonResponseMutableLiveData.postValue(commonResponse);
                            if (callback != null) {
                                callback.onResponse(commonResponse);
                            }
                            McLogUtil.e("UcConfigCenter", "UniformityKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                            return null;
                        });
        return commonResponseMutableLiveData;
    }

    private void handleResponse(List<CloudConfigKeyValueEntity> dataList, MutableLiveData<ConfigCommonResponse<Map<String, String>>> commonResponseMutableLiveData, ConfigCallback<Map<String, String>> callback) {
        // A null or empty list is reported as a failure and leaves storage as it was.
        if (dataList == null || dataList.isEmpty()) {
            ConfigCommonResponse commonResponse = ConfigCommonResponse.error("dataList is empty");
            commonResponseMutableLiveData.postValue(commonResponse);
            if (callback != null) {
                callback.onResponse(commonResponse);
            }
            return;
        }
        // In debug builds, logs the whole raw list as JSON before filtering.
        if (EnvConstantManager.getInstance().DEBUG()) {
            McLogUtil.d("UcConfigCenter", "UniformityKvConfigIm updateValueConfig" + new Gson().toJson(dataList));
        }

        // Drops null entries and entries with an empty key or value, and a repeated key keeps its
        // last value: [(a,1),(b,""),(a,2)] gives {a=2}.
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
        // The response carries the freshly built map, while stringMap is not changed here.
        ConfigCommonResponse commonResponse = ConfigCommonResponse.success(kvMap);
        commonResponseMutableLiveData.postValue(commonResponse);
        if (callback != null) {
            callback.onResponse(commonResponse);
        }
        // Stores only a non-empty map. A list whose every value is empty produces {} and keeps the
        // previously stored copy.
        if (!kvMap.isEmpty()) {
            ConfigBizSpHelper.setKvUniformityConfig(McBaseApp.getContext(), kvMap);
        }
    }

    @Override
    public Map<String, String> getConfig() {
        initCacheIfNeed();
        return stringMap;
    }

    /**
     * The map loads only while empty, so once it holds entries, values persisted by later
     * refreshes do not reach getConfig through this instance.
     */
    private void initCacheIfNeed() {
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    private void syncDataFromCache() {
        Map<String, String> cacheConfig = ConfigBizSpHelper.getKvUniformityConfig(McBaseApp.getContext());
        if (null != cacheConfig && !cacheConfig.isEmpty()) {
            stringMap.putAll(cacheConfig);
        }
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> callback) {
        updateKeyValueConfig(callback);
    }
}
