/*
 * Uses the same entity type as the condition, realtime and uniformity configs, so all four yield
 * lists of key-value entities under different config codes.
 */
package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

import java.util.List;

/**
 * Cloud config of the common technical key-value pairs.
 */
@Config(configCode = "uc_tech_kv", type = 1)
public interface CloudConfigKeyValueService {
    Observable<List<CloudConfigKeyValueEntity>> getKeyValueList();
}
