/*
 * Filters tracking records against a per-module event blacklist, fetched as cloud config for
 * product "compass_<moduleId>". Construction registers the service and subscribes to the
 * blacklist, so each emission replaces the cached eventBlackConfigFilterMap. filterEvent uses the
 * cached map when it has one. Otherwise it makes a one-off request, caches a non-empty result, and
 * then filters. Records are matched by the key "eventType_eventId". A matched record is removed
 * unless isDataNeed reports that the device's current operation is allowed. The filtered list is
 * then passed back through the observer.
 */
package com.heytap.nearx.track.internal.cloudctrl

import android.text.TextUtils
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.cloudctrl.dao.EventBlackConfig
import com.heytap.nearx.track.internal.cloudctrl.dao.IEventBlackConfigService
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.extension.getStackMsg
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import org.json.JSONException
import com.heytap.nearx.cloudconfig.api.ConfigParser
import java.net.UnknownServiceException

internal class BlackEventRuleService(private val moduleId: Long) : BaseControlService(
    productId = "compass_$moduleId",
    parser = createTrackConfigParser(moduleId)
) {

    private val bTAG = "BlackEventRuleService[compass_$moduleId] "

    /**
     * createService depends on control, which the base constructor has already built by the time
     * this initializer runs.
     */
    private val eventBlackConfigService = createService(IEventBlackConfigService::class.java)
    /**
     * Passed as the default data to getEventBlackConfigList.
     */
    private val defaultBlackEventConfigList = emptyList<EventBlackConfig>()

    init {
        registerGateway(this)
        // isSubscribeOnce = false uses subscribe rather than subscribeOnce, so later config
        // updates keep refreshing the cached map.
        requestEventBlackConfig(false) {
            eventBlackConfigFilterMap = it
        }
    }

    /**
     * While this is null, filterEvent falls back to a one-off request.
     */
    private var eventBlackConfigFilterMap: Map<String, EventBlackConfig>? = null

    companion object {
        /**
         * Only IEventBlackConfigService resolves, to config code "BUSINESS_<moduleId>_BanList"
         * with version -1; for module 7 that is "BUSINESS_7_BanList". Any other class throws
         * UnknownServiceException.
         */
        private fun createTrackConfigParser(moduleId: Long) =
            TrackConfigParser(object : ConfigParser {
                override fun configInfo(service: Class<*>): Pair<String, Int> {
                    return when (service) {
                        IEventBlackConfigService::class.java -> "BUSINESS_${moduleId}_BanList" to -1
                        else -> throw UnknownServiceException("Unknown service ${service.simpleName}")
                    }
                }

            }, *arrayOf(IEventBlackConfigService::class.java))
    }

    /**
     * EventBlackConfig 上报黑名单集合处理
     */
    private fun dealEventBlackConfig(list: List<EventBlackConfig>, isSubscribeOnce: Boolean, invoke: (Map<String, EventBlackConfig>)->Unit) {
        logger.d(
            tag = bTAG,
            msg = "isSubscribeOnce=[$isSubscribeOnce], requestEventConfig result=[$list]"
        )
        val map: MutableMap<String, EventBlackConfig> = mutableMapOf()
        for (config in list) {
            // For eventType "a" and eventId "b" the key is "a_b". When two configs share a key,
            // the later one in the list wins.
            map["${config.eventType}_${config.eventId}"] = config
        }
        // The callback runs even when the list is empty, receiving an empty map.
        invoke(map)
    }

    /**
     * 上报名单过滤
     */
    private fun filterEventBlackInternal(
        trackDataList: MutableList<TrackBean>?,
        eventConfigMap: Map<String, EventBlackConfig>
    ) {
        trackDataList?.apply {
            // Locks on the list itself so that two filter passes over the same list do not
            // interleave. Removal goes through the iterator so the list can change during
            // iteration.
            synchronized(this) {
                try {
                    // The operation is read once and used for every record in this pass.
                    val operation = PhoneMsgUtil.operation
                    val iterator = this.iterator()
                    while (iterator.hasNext()) {
                        val next = iterator.next()
                        val eventBlackConfig = eventConfigMap["${next.eventType}_${next.eventId}"]
                        // Records with no matching config are always kept.
                        if (eventBlackConfig != null && !isDataNeed(eventBlackConfig.operationBlackList, operation)) {
                            // 删除比对成功的数据
                            printLogForAnalysis(
                                "eventType=[${next.eventType}], eventId=[${next.eventId}], operation=[$operation] is black event, not upload",
                                "DataFilterBlackList"
                            )
                            iterator.remove()
                        }
                    }
                } catch (e: Exception) {
                    // If an exception is thrown, the records not yet visited stay unfiltered.
                    logger.e(tag = bTAG, msg = e.toString())
                }
            }
        }
    }

    /**
     * operationBlackList 为空表示该事件全部不上报
     * 不为空时，operation 为空或不在黑名单内则 true，包含 operation 则 false（黑名单不上报）
     *
     * @param operationBlackList 事件上报黑名单
     *
     * @return false 不能上报 true 可以上报
     */
    private fun isDataNeed(operationBlackList: String, operation: String): Boolean {
        try {
            // Spaces are stripped before comparing with "[]", so "[ ]" also counts as empty and
            // the method returns false. The check is a plain substring test: with a list of
            // ["op1"] and operation "op1", the method returns false. An empty operation returns
            // true.
            if (operationBlackList.isNotEmpty() && !TextUtils.equals(operationBlackList.replace(" ", ""), "[]")) {
                printLogForAnalysis(
                    "is contains operation = [${operationBlackList.contains(operation)}]",
                    "RequestNet"
                )
                if (operation.isEmpty() || !operationBlackList.contains(operation)) {
                    return true
                }
            }
            return false
        } catch (e: JSONException) {
            logger.e(tag = bTAG, msg = "generate cacheEventRuleMap error=[${e.getStackMsg()}]")
        }
        // Reached only after a JSONException has been caught and logged.
        return true
    }

    private fun requestEventBlackConfig(
        isSubscribeOnce: Boolean = true,
        invoke: (Map<String, EventBlackConfig>)->Unit
    ) {
        // subscribeOn(Scheduler.io()) puts the config delivery on an I/O scheduler.
        val subscribeOn = eventBlackConfigService.getEventBlackConfigList(defaultBlackEventConfigList)
            .subscribeOn(Scheduler.io())
        if (isSubscribeOnce) {
            subscribeOn.subscribeOnce {
                dealEventBlackConfig(it, isSubscribeOnce, invoke)
            }
        } else {
            subscribeOn.subscribe {
                dealEventBlackConfig(it, isSubscribeOnce, invoke)
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    fun filterEvent(observer: TimeoutObserver<List<TrackBean>>) {
        // The result is ignored; the call only triggers a poll once the interval has passed.
        checkUpdate()
        logger.d(tag = bTAG, msg = "filter Black event rule start")
        // If defaultData is not a mutable list of TrackBean, the cast gives null, filtering does
        // nothing, and null is sent.
        val trackDataList = observer.defaultData as? MutableList<TrackBean>
        eventBlackConfigFilterMap?.let {
            filterEventBlackInternal(trackDataList, it)
            observer.sendData(trackDataList)
        } ?: requestEventBlackConfig {
            // An empty result is not cached, so the next call requests the config again. The empty
            // map still filters this batch, which removes nothing.
            if (it.isNotEmpty()) {
                eventBlackConfigFilterMap = it
            }
            filterEventBlackInternal(trackDataList, it)
            observer.sendData(trackDataList)
        }
    }

}
