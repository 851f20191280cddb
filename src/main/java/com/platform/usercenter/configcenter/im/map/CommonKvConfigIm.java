/*
 * Keeps configuration key-value pairs in memory and fills them from three sources: the
 * cloud-config key-value service, a shared-preference cache, and an encrypted asset bundled with
 * the app. getConfig and updateKeyValueConfig both call initCacheIfNeed first. That method loads
 * the preference cache only while the in-memory map is empty, and if the preferences hold nothing,
 * a background task decodes the asset into the map. Network results are filtered into a fresh map,
 * delivered to the LiveData and callback, then merged into the in-memory map and written back to
 * preferences. Entries are only ever added, so keys missing from a newer response keep their old
 * values.
 */
package com.platform.usercenter.configcenter.im.map;

import android.util.ArrayMap;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigKeyValueService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;
import com.platform.usercenter.configcenter.util.ConfigBizSpHelper;
import com.platform.usercenter.configcenter.util.FileEncAndDecUtil;
import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.datastructure.StringUtil;
import com.platform.usercenter.mctools.env.EnvConstantManager;
import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 通用键值对接口实现
 *
 */
public class CommonKvConfigIm implements IConfig<Map<String, String>> {

    /**
     * Written from the io scheduler and the background executor while getConfig may read it
     * elsewhere, hence a concurrent map.
     */
    Map<String, String> stringMap = new ConcurrentHashMap<>();

    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;

    public CommonKvConfigIm(CloudConfigCtrlWrapper wrapper) {
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    private void handleResponse(List<CloudConfigKeyValueEntity> dataList, MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData, ConfigCallback<Map<String, String>> callback) {
        // A null or empty list is reported as an error and leaves both the in-memory map and the
        // preference cache unchanged.
        if (dataList == null || dataList.isEmpty()) {
            ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.error("dataList is empty");
            liveData.postValue(commonResponse);
            if (callback != null) {
                callback.onResponse(commonResponse);
            }
        } else {
            if (EnvConstantManager.getInstance().DEBUG()) {
                McLogUtil.d("UcConfigCenter", "CommonKvConfigIm updateValueConfig" + new Gson().toJson(dataList));
            }
            Map<String, String> tempMap = new ArrayMap<>();
            for (CloudConfigKeyValueEntity entity : dataList) {
                // Entries with a null or empty key or value are dropped; for example
                // [{a,1},{b,""}] yields {a=1}, and for a repeated key the later entry wins.
                if (entity != null && !StringUtil.isEmpty(entity.key) && !StringUtil.isEmpty(entity.value)) {
                    tempMap.put(entity.key, entity.value);
                }

            }
            // Reported as success even if filtering removed every entry.
            ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.success(tempMap);
            liveData.postValue(commonResponse);
            if (callback != null) {
                callback.onResponse(commonResponse);
            }

            // Listeners are notified before the merge. An empty result is neither merged nor
            // saved, so it cannot wipe earlier values.
            if (!tempMap.isEmpty()) {
                stringMap.putAll(tempMap);
                // 保存到缓存中
                ConfigBizSpHelper.setTechConfig(McBaseApp.getContext(), tempMap);
            }
        }
    }

    /**
     * 初始化数据
     */
    private void initCacheIfNeed() {
        // Once any entry is present, later calls skip the preference read entirely.
        if (stringMap == null || stringMap.isEmpty()) {
            syncDataFromCache();
        }
    }

    /**
     * 从缓存读取旧数据
     */
    private void syncDataFromCache() {
        Map<String, String> configMap = ConfigBizSpHelper.getTechConfig(McBaseApp.getContext());
        if (configMap != null && !configMap.isEmpty()) {
            stringMap.putAll(configMap);
        } else {
            // The asset is decoded off the calling thread, so the getConfig call that triggered
            // this returns the still-empty map and the entries appear later.
            BackgroundExecutor.getWorkExecutor().execute(() -> {
                syncDataFromLocalFile();
            });
        }
    }

    private void syncDataFromLocalFile() {
        try {
            File tempFile = new File(McBaseApp.getContext().getCacheDir(), "config_tmp_local_file");
            String readStringFromAssetDecFile = FileEncAndDecUtil.readStringFromAssetDecFile(McBaseApp.getContext(), "tech_config_enc", tempFile);
            McLogUtil.d("UcConfigCenter", "CommonKvConfigIm local cache config:" + readStringFromAssetDecFile);
            Map<String, String> tempMap = new Gson().fromJson(readStringFromAssetDecFile, new TypeToken<Map<String, String>>() {
            }.getType());
            // Fills the map only if it is still empty, so a network result that landed first is
            // not overwritten by the bundled values.
            if (stringMap != null && stringMap.isEmpty()) {
                stringMap.putAll(tempMap);
            }
        } catch (Exception e) {
            // Any failure while reading, decrypting or parsing the asset is only logged and leaves
            // the map as it was.
            McLogUtil.e(e);
        }
    }

    @Override
    public LiveData<ConfigCommonResponse<Map<String, String>>> updateConfig() {
        return updateKeyValueConfig(null);
    }

    public LiveData<ConfigCommonResponse<Map<String, String>>> updateKeyValueConfig(ConfigCallback<Map<String, String>> callback) {
        initCacheIfNeed();
        McLogUtil.d("UcConfigCenter", "CommonKvConfigIm updateValueConfig start");
        MutableLiveData<ConfigCommonResponse<Map<String, String>>> liveData = new MutableLiveData<>();
        // Both subscribe and observe run on io, so handleResponse and the preference write stay
        // off the main thread; LiveData is therefore updated with postValue.
        cloudConfigCtrl.create(CloudConfigKeyValueService.class)
                .getKeyValueList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(dataList -> {
                    handleResponse(dataList, liveData, callback);
                    return null;
                }, throwable -> {
                    // On failure the in-memory map keeps whatever it already held.
                    ConfigCommonResponse<Map<String, String>> commonResponse = ConfigCommonResponse.error(throwable.getMessage());
                    liveData.postValue(commonResponse);
                    if (callback != null) {
                        callback.onResponse(commonResponse);
                    }
                    // 对任何异常的捕捉
                    McLogUtil.e("UcConfigCenter", "CommonKvConfigIm updateKeyValueConfig throwable " + throwable.getMessage());
                    return null;
                });

        return liveData;
    }

    @Override
    public Map<String, String> getConfig() {
        initCacheIfNeed();
        // Returns the shared map itself, not a copy, so callers see later merges.
        return stringMap;
    }

    @Override
    public void updateConfig(ConfigCallback<Map<String, String>> callback) {
        updateKeyValueConfig(callback);
    }
}
