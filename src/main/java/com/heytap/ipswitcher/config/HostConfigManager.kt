/*
 * Maps hosts to strategy names pushed from cloud config and keeps per-IP failure weights.
 * setCloudConfigCtrl must run once to subscribe on the io scheduler, and until entries arrive
 * every host resolves to "default". A refreshStrategy call made while no entries exist is
 * remembered and replayed once the first non-empty list lands.
 */
package com.heytap.ipswitcher.config

import com.heytap.common.Logger
import com.heytap.common.iinterface.IDevice
import com.heytap.common.util.default
import com.heytap.ipswitcher.IPSwitcher
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.taphttp.core.HeyCenter

import java.util.concurrent.ConcurrentHashMap

class HostConfigManager(val heyCenter: HeyCenter, val cloudConfigCtrl: CloudConfigCtrl) : IPSwitcher.IConfig {

    private val TAG = "HostConfigManager"

    /**
     * Checked outside and inside the lock so the subscription is made at most once per instance.
     */
    @Volatile
    private var hasInit = false

    /**
     * Set when refreshStrategy finds no entries, so the subscriber retries the refresh after
     * filling domainMap.
     */
    private var isSyncStrategy = false

    private var domainMap = ConcurrentHashMap<String, String>()

    /**
     * Keyed by IP plus carrier name, so one IP gets a separate weight on each carrier.
     */
    private val ipWeightMap = LinkedHashMap<Pair<String, String>, Float>()

    private val logger: Logger by lazy {
        heyCenter.logger
    }
    private val hostService: HostService by lazy {
        cloudConfigCtrl.create(HostService::class.java)
    }

    override fun getStrategyByHost(host: String, forceRefresh: Boolean): String {
        if (host.isBlank()) return "default"
        if (forceRefresh) refreshStrategy()
        return domainMap[host] ?: "default"
    }

    override fun ipWeight(ip: String): Int {
        val k = key(ip)
        // Weights truncate toward zero: one failure gives -0.3, which reads as 0, and four
        // failures give -1.2, which reads as -1.
        return (if (ipWeightMap.containsKey(k)) ipWeightMap[k] ?: 0f else 0f).toInt()
    }

    override fun markIpFailed(ip: String) {
        val k = key(ip)
        ipWeightMap[k] = (if (ipWeightMap.containsKey(k)) ipWeightMap[k] ?: 0f else 0f) - 0.3f
    }

    override fun refreshStrategy(): Boolean {
        if (domainMap.isEmpty()) {
            isSyncStrategy = true
            return false
        } else {
            logger.d(TAG, "sync local hosts ip strategy..")
            isSyncStrategy = false
            cloudConfigCtrl.checkUpdate()
            return true
        }
    }

    private fun key(ip: String) = ip to heyCenter.getComponent(IDevice::class.java)?.carrierName.default()

    fun setCloudConfigCtrl() {
        if (hasInit) return
        synchronized(this) {
            if (hasInit) return
            hasInit = true
        }
        logger.d(TAG, "load ip strategy configs from db..")
        // Entries are only added or overwritten by host, never removed, and an empty list changes
        // nothing.
        hostService.allHostStrategyConfig.observeOn(Scheduler.io()).subscribe { list ->
            if (list.isNotEmpty()) {
                list.forEach { domainMap[it.host] = it.strategy }
                logger.i(TAG, "list of strategy is $domainMap")
                if (isSyncStrategy) refreshStrategy()
            }
        }
    }

    fun clearStrategies() {

    }

    fun onProductVersionUpdated(productVersion: Int) {
        cloudConfigCtrl.notifyProductUpdated(productVersion)
    }

    fun productVersion() = cloudConfigCtrl.productVersion()

}
