package com.heytap.ipswitcher.config

import com.heytap.nearx.cloudconfig.anotation.Config
import com.heytap.nearx.cloudconfig.observable.Observable

/**
 * The hosts' IP strategies from the cloud config of the network SDK's product.
 */
@Config(configCode = "host_ip_strategy")
interface HostService {
    val allHostStrategyConfig: Observable<List<HostEntity>>
}
