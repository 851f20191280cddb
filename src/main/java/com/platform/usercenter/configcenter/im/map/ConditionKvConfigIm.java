/*
 * Fetches conditional key-value configuration from CloudConfigKvConditionService, filters it into
 * a map, notifies a new LiveData and an optional callback, and saves the result to shared
 * preferences. The in-memory map is filled only by initCacheIfNeed, which reads that preference
 * cache while the map is empty. handleResponse writes fetched values to preferences but not into
 * stringMap. So getConfig serves what the preferences held at the first load that found entries,
 * and fresh values reach it only through a later load made while the map is still empty.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKvConditionService;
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

/**
 * 条件键值对配置
 */
public class ConditionKvConfigIm implements IConfig<Map<String, String>> {

    /**
     * Starts empty with initial capacity zero; only syncDataFromCache adds to it.
     */
    Map<String, String> stringMap = new ConcurrentHashMap<>(0);


    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;

    public ConditionKvConfigIm(CloudConfigCtrlWrapper wrapper) {
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    private void handleResponse(List<CloudConfigKeyValueEntity> dataList, MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData, ConfigCallback<Map<String, String>> callback) {
        // A null or empty list yields an error response, and nothing is stored.
        if (dataList == null || dataList.isEmpty()) {
            ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.error("dataList is empty");
            liveData.postValue(commonResponse);
            if (callback != null) {
                callback.onResponse(commonResponse);
            }
        } else {
            if (EnvConstantManager.getInstance().DEBUG()) {
                McLogUtil.d("UcConfigCenter", "ConditionKvConfigIm updateValueConfig" + new Gson().toJson(dataList));
            }
            Map<String, String> tempMap = new ArrayMap<>();
            for (CloudConfigKeyValueEntity entity : dataList) {
                // Null or empty keys and values are skipped; for example [{x,1},{y,null}] becomes
                // {x=1}.
                if (entity != null && !StringUtil.isEmpty(entity.key) && !StringUtil.isEmpty(entity.value)) {
                    tempMap.put(entity.key, entity.value);
                }

            }
            ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.success(tempMap);
            liveData.postValue(commonResponse);
            if (callback != null) {
                callback.onResponse(commonResponse);
            }

            // Only persisted; stringMap is not touched here.
            if (!tempMap.isEmpty()) {
                // 保存到缓存中
                ConfigBizSpHelper.setKvConditionConfig(McBaseApp.getContext(), tempMap);
            }
        }
    }

    private void initCacheIfNeed() {
        // Reads preferences only while the map is empty; once filled, it is never reloaded.
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    /**
     * 从缓存读取旧数据
     */
    private void syncDataFromCache() {
        Map<String, String> configMap = ConfigBizSpHelper.getKvConditionConfig(McBaseApp.getContext());
        // There is no bundled-asset fallback, so the map stays empty if preferences hold nothing.
        if (configMap != null && !configMap.isEmpty()) {
            stringMap.putAll(configMap);
        }
    }

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateKeyValueConfig(null);
    }

    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(ConfigCallback<Map<String, String>> callback) {
        initCacheIfNeed();
        McLogUtil.d("UcConfigCenter", "ConditionKvConfigIm updateValueConfig start");
        MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData = new MutableLiveData<>();
        // Subscribes and observes on io, so results go out through postValue from a background
        // thread.
        cloudConfigCtrl.create(CloudConfigKvConditionService.class)
                .getKeyValueList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(dataList -> {
                    handleResponse(dataList, liveData, callback);
                    return null;
                }, throwable -> {
                    ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.error(throwable.getMessage());
                    liveData.postValue(commonResponse);
                    if (callback != null) {
                        callback.onResponse(commonResponse);
                    }
                    // 对任何异常的捕捉
                    McLogUtil.e("UcConfigCenter", "ConditionKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                    return null;
                });

        return liveData;
    }

    @Override
    public Map<String, String> getConfig() {
        initCacheIfNeed();
        // Returns the shared map, which may be empty if no cache was found.
        return stringMap;
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> callback) {
        updateKeyValueConfig(callback);
    }
}
