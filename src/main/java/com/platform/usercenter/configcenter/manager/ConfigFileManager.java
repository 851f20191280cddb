/*
 * Routes a file config request by type. The district type goes to one config object built once
 * from the wrapper. Any other type gets an error response that carries the type's name and is
 * delivered both to the callback and on a new LiveData.
 */
package com.platform.usercenter.configcenter.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.configcenter.im.file.CloudDistrictFileConfigIm;

import java.io.File;

/**
 * File configurations; the district file is the one there is.
 */
public class ConfigFileManager {

    private final CloudDistrictFileConfigIm districtFileConfig;

    public ConfigFileManager(CloudConfigCtrlWrapper wrapper) {
        districtFileConfig = new CloudDistrictFileConfigIm(wrapper);
    }

    public LiveData<ConfigCommonResponse<File>> updateFile(ConfigTypeEnum type, ConfigCallback<File> callback) {
        if (type == ConfigTypeEnum.DISTRICT_FILE) {
            return districtFileConfig.updateFile(callback);
        }
        ConfigCommonResponse<File> response = ConfigCommonResponse.error("no file config for " + type);
        MutableLiveData<ConfigCommonResponse<File>> liveData = new MutableLiveData<>();
        // postValue hands the value over asynchronously, so LiveData observers see the error only
        // after the main thread runs, while the callback below fires at once.
        liveData.postValue(response);
        // The callback is optional, and a null one leaves the LiveData as the only channel.
        if (callback != null) {
            callback.onResponse(response);
        }
        return liveData;
    }
}
