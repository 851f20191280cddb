/*
 * Shares its method name and entity type with the plain key-value config, so only the config code
 * in the annotation tells the two apart.
 */
package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

import java.util.List;

/**
 * Cloud config of the key-value pairs delivered by condition.
 */
@Config(configCode = "uc_condition_kv", type = 1)
public interface CloudConfigKvConditionService {
    Observable<List<CloudConfigKeyValueEntity>> getKeyValueList();
}
