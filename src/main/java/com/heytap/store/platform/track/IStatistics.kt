/*
 * The contract for a reporting channel: setup through init with a StatisticsConfig, a reporting
 * switch, event calls with EventData payloads (with or without an event group), user id and
 * property handling, and flush.
 */
package com.heytap.store.platform.track

import org.json.JSONObject

/**
 * 埋点通道（如神策），由 HTStoreFacade 按类型注册
 */
interface IStatistics {
    fun init(configs: StatisticsConfig)

    fun reportEnable(reportEnable: Boolean)

    fun <T> report(event: String, data: EventData<T>)

    fun <T> reportByOBus(eventGroup: String, event: String, data: EventData<T>)

    fun <T : Any> setCommonProperties(event: String, data: EventData<T>)

    fun setUserId(userId: String)

    fun getUserId(): String

    fun cleanUserId()

    fun setUserProperties(data: JSONObject)

    fun flush()
}
