/*
 * Binds cloud config P001, type 1, to an observable stream of key/value entities that
 * CouldPreloadHelper reads.
 */
package com.platform.usercenter.webview.preload;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigKeyValueEntity;

@Config(configCode = "P001", type = 1)
public interface PreloadUpdateService {

    Observable<CloudConfigKeyValueEntity> getPreloadResCheckCode();
}
