package com.heytap.nearx.track.internal.cloudctrl.dao

import com.heytap.nearx.cloudconfig.anotation.Default
import com.heytap.nearx.cloudconfig.observable.Observable

/**
 * The event rules of a module, from its cloud config.
 */
interface IEventRuleConfigService {
    fun getEventRuleConfigList(@Default defaultList: List<EventRuleConfig>): Observable<List<EventRuleConfig>>
}
