/*
 * Maps each ConfigTypeEnum that has a string source to one IConfig built from the wrapper, so
 * DISTRICT_FILE has no entry here. Each method looks up the type first. When nothing is mapped, it
 * answers with an error naming the type, in the form that method uses: returned, passed to the
 * callback, or posted on a new LiveData.
 */
package com.platform.usercenter.configcenter.manager;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.platform.usercenter.configcenter.cloudconfig.CloudConfigCtrlWrapper;
import com.platform.usercenter.configcenter.core.ConfigCallback;
import com.platform.usercenter.configcenter.core.ConfigCommonResponse;
import com.platform.usercenter.configcenter.core.IConfig;
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum;
import com.platform.usercenter.configcenter.im.string.DomainScoreStringConfigIm;
import com.platform.usercenter.configcenter.im.string.NormalWhiteStringConfigIm;

import java.util.EnumMap;
import java.util.Map;

/**
 * String configurations, one per ConfigTypeEnum that has one.
 */
public class ConfigStringManager {

    /**
     * EnumMap.get returns null for a null key, so a null type yields the error "no string config
     * for null" instead of an exception.
     */
    private final Map<ConfigTypeEnum, IConfig<String>> configs = new EnumMap<>(ConfigTypeEnum.class);

    public ConfigStringManager(CloudConfigCtrlWrapper wrapper) {
        configs.put(ConfigTypeEnum.DOMAIN_WHITE_LIST, new DomainScoreStringConfigIm(wrapper));
        configs.put(ConfigTypeEnum.NORMAL_WHITE_LIST, new NormalWhiteStringConfigIm(wrapper));
    }

    public ConfigCommonResponse<String> getStringConfig(ConfigTypeEnum type) {
        IConfig<String> config = configs.get(type);
        if (config == null) {
            return ConfigCommonResponse.error("no string config for " + type);
        }
        // Whatever getConfig returns is wrapped as success, even null, whereas the map manager
        // turns an empty merge into an error.
        return ConfigCommonResponse.success(config.getConfig());
    }

    public void updateStringConfig(ConfigTypeEnum type, ConfigCallback<String> callback) {
        IConfig<String> config = configs.get(type);
        if (config != null) {
            config.updateConfig(callback);
        } else if (callback != null) {
            callback.onResponse(ConfigCommonResponse.error("no string config for " + type));
        }
    }

    public LiveData<ConfigCommonResponse<String>> updateStringConfig(ConfigTypeEnum type) {
        IConfig<String> config = configs.get(type);
        if (config != null) {
            return config.updateConfig();
        }
        MutableLiveData<ConfigCommonResponse<String>> liveData = new MutableLiveData<>();
        // Posted asynchronously, so observers see the error only once the main thread runs.
        liveData.postValue(ConfigCommonResponse.error("no string config for " + type));
        return liveData;
    }
}
