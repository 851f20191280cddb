/*
 * A type 1 config like the domain score one, differing only in its config code and in delivering
 * white list entities instead of score entities.
 */
package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigWhiteEntity;

import java.util.List;

/**
 * Cloud config of the normal domain white list.
 */
@Config(configCode = "uc_normal_white", type = 1)
public interface CloudConfigNormalWhiteService {
    Observable<List<CloudConfigWhiteEntity>> getWhiteList();
}
