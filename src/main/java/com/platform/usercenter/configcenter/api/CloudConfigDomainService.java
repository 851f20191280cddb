/*
 * The Config annotation binds this interface to its config code, and its type 1 matches the other
 * list configs; only the file config uses type 2.
 */
package com.platform.usercenter.configcenter.api;

import com.heytap.nearx.cloudconfig.anotation.Config;
import com.heytap.nearx.cloudconfig.observable.Observable;
import com.platform.usercenter.configcenter.data.entity.CloudConfigDomainScoreEntity;

import java.util.List;

/**
 * Cloud config of the web container domain scores.
 */
@Config(configCode = "uc_domain_score", type = 1)
public interface CloudConfigDomainService {
    Observable<List<CloudConfigDomainScoreEntity>> getDomainScoreList();
}
