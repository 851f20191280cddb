package com.heytap.nearx.track.internal.cloudctrl.dao

import com.heytap.nearx.cloudconfig.anotation.Default
import com.heytap.nearx.cloudconfig.observable.Observable

/**
 * The event black list of a module, from its cloud config.
 */
interface IEventBlackConfigService {
    fun getEventBlackConfigList(@Default defaultList: List<EventBlackConfig>): Observable<List<EventBlackConfig>>
}
