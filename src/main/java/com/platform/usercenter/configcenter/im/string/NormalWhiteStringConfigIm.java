/*
 * Fetches a list of white-list entries from a cloud config service and keeps it in memory as a
 * JSON string. A refresh requests the list on the IO scheduler, serializes it with Gson, and
 * stores the string. It then reports the string through a fresh LiveData and, on that path, the
 * optional callback. getConfig returns the last stored string, or an empty string before the first
 * success.
 */
package com.platform.usercenter.configcenter.im.string;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.gson.Gson;
import com.heytap.nearx.cloudconfig.CloudConfigCtrl;
import com.heytap.nearx.cloudconfig.observable.Scheduler;
import com.platform.usercenter.configcenter.api.CloudConfigNormalWhiteService;
import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.entity.CloudConfigWhiteEntity;
import com.platform.usercenter.mctools.log.McLogUtil;

import java.util.List;

public class NormalWhiteStringConfigIm implements IConfig<String> {

    CloudConfigCtrlWrapper wrapper;
    CloudConfigCtrl cloudConfigCtrl;
    /**
     * JSON of the last successfully serialized white list, null until a fetch succeeds.
     */
    String configString;

    public NormalWhiteStringConfigIm(CloudConfigCtrlWrapper wrapper) {
        configString = null;
        this.wrapper = wrapper;
        this.cloudConfigCtrl = wrapper.cloudConfigCtrl;
    }

    @Override
    public LiveData<ConfigCommonResponse<String>> updateConfig() {
        return updateDomainScoreList(null);
    }

    /**
     * Despite its name, this requests the white list. It returns a new LiveData per call, and the
     * callback runs on the IO thread.
     */
    public MutableLiveData<ConfigCommonResponse<String>> updateDomainScoreList(ConfigCallback<String> callback) {
        MutableLiveData<ConfigCommonResponse<String>> commonResponseMutableLiveData = new MutableLiveData<>();
        McLogUtil.d("UcConfigCenter", "updateDomainScoreList start");
        cloudConfigCtrl.create(CloudConfigNormalWhiteService.class)
                .getWhiteList()
                .subscribeOn(Scheduler.io())
                .observeOn(Scheduler.io())
                .subscribe(response -> {
                            handleResponse(response, commonResponseMutableLiveData, callback);
                            return null;
                        }
                        , throwable -> {
                            // A failed request reaches callers only through the returned LiveData.
                            // The callback is not invoked on this path, and configString stays
                            // unchanged.
                            commonResponseMutableLiveData.postValue(ConfigCommonResponse.<String>error(throwable.getMessage()));
                            McLogUtil.e("UcConfigCenter", "updateDomainScoreList throwable " + throwable.getStackTrace().toString());
                            return null;
                        });
        return commonResponseMutableLiveData;
    }

    private void handleResponse(List<CloudConfigWhiteEntity> response, MutableLiveData<ConfigCommonResponse<String>> commonResponseMutableLiveData, ConfigCallback<String> callback) {
        ConfigCommonResponse commonResponse;
        // Only null is an error. An empty list becomes "[]", which is stored and reported as
        // success.
        if (response == null) {
            McLogUtil.e("UcConfigCenter", "updateWhiteList dataList is null");
            commonResponse = ConfigCommonResponse.error("updateWhiteList dataList is null");
        } else {
            try {
                String json = new Gson().toJson(response);
                // Stored before delivery, so a getConfig call made from the callback sees it. A
                // Gson failure keeps the previous string.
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
        // Maps the unset state to "", so callers never receive null.
        return configString == null ? "" : configString;
    }

    @Override
    public void updateConfig(ConfigCallback<String> callback) {
        updateDomainScoreList(callback);
    }
}
