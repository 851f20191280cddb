/*
 * Fetches a list of domain score entries from a cloud config service and keeps it in memory as a
 * JSON string. A refresh requests the list on the IO scheduler, serializes it with Gson and stores
 * the string. It then reports the string through a fresh LiveData and the optional callback, and
 * failures are reported the same way as error responses. getConfig returns the last stored string,
 * and nothing is persisted beyond this instance.
 */
package com.platform.usercenter.configcenter.im.string;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigDomainService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigDomainScoreEntity;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;

public class DomainScoreStringConfigIm implements IConfig<String> {

    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;
    /**
     * JSON of the last successfully serialized list. It stays null until the first such fetch, and
     * getConfig reports that state as an empty string.
     */
    String configString;

    public DomainScoreStringConfigIm(CloudConfigCtrlWrapper wrapper) {
        configString = null;
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    @Override
    public LiveData<ConfigCommonResponse<String>> updateConfig() {
        return updateDomainScoreList(null);
    }

    /**
     * Returns a new LiveData per call. The LiveData and the callback receive the same response,
     * and the callback is invoked directly on the IO thread.
     */
    public MutableLiveData<ConfigCommonResponse<String>> updateDomainScoreList(ConfigCallback<String> callback) {
        MutableLiveData<ConfigCommonResponse<String>> commonResponseMutableLiveData = new MutableLiveData<>();
        McLogUtil.d("UcConfigCenter", "updateDomainScoreList start");
        cloudConfigCtrl.create(CloudConfigDomainService.class)
                .getDomainScoreList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(dataList -> {
                            handleResponse(dataList, commonResponseMutableLiveData, callback);
                            return null;
                        }
                        , throwable -> {
                            // A failed request leaves configString as it was and reports the
                            // throwable's message through both the LiveData and the callback.
                            ConfigCommonResponse<String> errorResponse = ConfigCommonResponse.<String>error(throwable.getMessage());
                            commonResponseMutableLiveData.postValue(errorResponse);
                            if (callback != null) {
                                callback.onResponse(errorResponse);
                            }
                            McLogUtil.e("UcConfigCenter", "updateDomainScoreList throwable " + throwable.getStackTrace().toString());
                            return null;
                        });
        return commonResponseMutableLiveData;
    }

    private void handleResponse(List<CloudConfigDomainScoreEntity> dataList, MutableLiveData<ConfigCommonResponse<String>> commonResponseMutableLiveData, ConfigCallback<String> callback) {
        ConfigCommonResponse commonResponse;
        // Only null is an error. An empty list serializes to "[]", which is stored and reported as
        // success.
        if (dataList == null) {
            McLogUtil.e("UcConfigCenter", "updateDomainScoreList dataList is null");
            commonResponse = ConfigCommonResponse.error("updateDomainScoreList dataList is null");
        } else {
            try {
                String json = new Gson().toJson(dataList);
                // Assigned before the response is delivered, so a getConfig call made from the
                // callback already sees the new string.
                configString = json;
                commonResponse = ConfigCommonResponse.success(json);
            } catch (Exception e) {
                McLogUtil.e(e.getMessage());
                commonResponse = ConfigCommonResponse.error(e.getMessage());
            }
        }
        commonResponseMutableLiveData.postValue(commonResponse);
        if (callback != null) {
            callback.onResponse(commonResponse);
        }
    }

    @Override
    public String getConfig() {
        // Never returns null: it returns "" until a fetch succeeds.
        return configString == null ? "" : configString;
    }

    @Override
    public void updateConfig(ConfigCallback<String> callback) {
        updateDomainScoreList(callback);
    }
}
