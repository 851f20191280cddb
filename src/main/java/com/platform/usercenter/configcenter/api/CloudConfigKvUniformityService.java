package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

import java.util.List;

/**
 * Cloud config of the key-value pairs shared by every region.
 */
@Config(configCode = "uc_uniformity_kv", type = 1)
public interface CloudConfigKvUniformityService {
    Observable<List<CloudConfigKeyValueEntity>> getKeyValueList();
}
