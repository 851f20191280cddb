/*
 * Hands out one HostConfigManager per productId, held weakly so that a manager no caller still
 * references can be collected and then rebuilt.
 */
package com.heytap.ipswitcher.config

import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.taphttp.core.HeyCenter

import java.lang.ref.WeakReference
import java.util.concurrent.ConcurrentHashMap

/**
 * Available only in the scope of this SDK.
 */
internal object HostConfigCache {

    private val cache by lazy {
        ConcurrentHashMap<String/* productId */, WeakReference<HostConfigManager>>()
    }

    /**
     * A blank productId throws IllegalArgumentException. On a hit, the given heyCenter and
     * cloudConfigCtrl are ignored and the cached manager is returned.
     */
    internal fun get(productId: String, heyCenter: HeyCenter, cloudConfigCtrl: CloudConfigCtrl): HostConfigManager {
        val realProductId = productId.apply { require(isNotBlank()) { "productId can not be blank!" } }
        val cfgMgrRef = cache[realProductId]
        val cfgMgr = cfgMgrRef?.get()
        return if (cfgMgr == null) {
            HostConfigManager(heyCenter, cloudConfigCtrl).apply {
                cache[realProductId] = WeakReference(this)
            }
        } else {
            cfgMgr
        }
    }

}
