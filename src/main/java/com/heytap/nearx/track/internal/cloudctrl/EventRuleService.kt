/*
 * Loads one module's event rules from cloud config, keys them by event type and id, and uses them
 * to set the level of each tracked event. On construction the service registers itself and
 * subscribes without end, so each config delivery replaces the cached rule map. filterEvent uses
 * that cached map when it exists; otherwise it asks for the rules once and caches them only if the
 * result is non-empty. Either way the same list, with levels updated, goes back through the
 * observer.
 */
package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.nearx.cloudconfig.api.ConfigParser
import com.heytap.nearx.cloudconfig.observable.Scheduler
import com.heytap.nearx.track.internal.cloudctrl.dao.EventRuleConfig
import com.heytap.nearx.track.internal.cloudctrl.dao.IEventRuleConfigService
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.record.TrackBean
import java.net.UnknownServiceException
import kotlin.Pair

internal class EventRuleService(private val moduleId: Long) :
    BaseControlService(
        "compass_$moduleId", createTrackConfigParser(
            moduleId
        )
    ) {
    private val eTAG = "EventRuleService[compass_$moduleId]"
    /**
     * Stays null until the first config delivery; written by the init subscription and by
     * filterEvent, read by filterEvent.
     */
    private var eventConfigFilterMap: Map<String, EventRuleConfig>? = null
    private val eventConfigService =
        createService(IEventRuleConfigService::class.java)
    private val defaultEventConfigList = listOf<EventRuleConfig>()


    /**
     * The continuous subscription here stores every delivered map as is, even an empty one, unlike
     * the one-shot path in filterEvent.
     */
    init {
        BaseControlService.registerGateway(this)
        requestEventConfig(false) {
            eventConfigFilterMap = it
        }
    }

    companion object {

        /**
         * Only IEventRuleConfigService resolves, so moduleId 42 gives the config code
         * "BUSINESS_42_EventRule"; asking for any other service class throws
         * UnknownServiceException.
         */
        private fun createTrackConfigParser(moduleId: Long): TrackConfigParser {
            return TrackConfigParser(object : ConfigParser {
                override fun configInfo(service: Class<*>): Pair<String, Int> {
                    return when (service) {
                        IEventRuleConfigService::class.java ->
                            Pair("BUSINESS_${moduleId}_EventRule", -1)
                        else -> throw UnknownServiceException("Unknown service ${service.simpleName}")
                    }
                }
            }, IEventRuleConfigService::class.java)
        }
    }

    private fun dealEventConfig(
        list: List<EventRuleConfig>,
        isSubscribeOnce: Boolean,
        callback: (Map<String, EventRuleConfig>) -> Unit
    ) {
        logger.d(eTAG, "isSubscribeOnce=[$isSubscribeOnce], requestEventConfig result=[$list]")
        // Rules are keyed by "<eventType>_<eventId>"
        val eventConfigFilterMap = mutableMapOf<String, EventRuleConfig>()
        // Entry "click" with id "7" becomes key "click_7"; when two entries share a key, the later
        // one in the list wins.
        list.forEach {
            eventConfigFilterMap[it.eventType + "_" + it.eventId] = it
        }
        callback(eventConfigFilterMap)
    }

    /**
     * The default of true makes filterEvent's call a single delivery; init passes false so it
     * keeps receiving updates. Both run the fetch on the io scheduler.
     */
    private fun requestEventConfig(
        isSubscribeOnce: Boolean = true,
        callback: (Map<String, EventRuleConfig>) -> Unit
    ) {
        eventConfigService.getEventRuleConfigList(defaultEventConfigList)
            .subscribeOn(Scheduler.io())
            .let {
                if (isSubscribeOnce) {
                    it.subscribeOnce { list ->
                        dealEventConfig(list, isSubscribeOnce, callback)
                    }
                } else {
                    it.subscribe { list ->
                        dealEventConfig(
                            list,
                            isSubscribeOnce,
                            callback
                        )
                    }
                }
            }
    }

    /**
     * A null list is left alone, and tracks with no matching rule keep their current level. The
     * list is locked while levels are written.
     */
    private fun filterEventInternal(
        list: List<TrackBean>?,
        filterEventMap: Map<String, EventRuleConfig>
    ) {
        list?.let { trackList ->
            synchronized(trackList) {
                trackList.forEach { track ->
                    filterEventMap[track.eventType + "_" + track.eventId]?.let { eventRuleConfig ->
                        track.eventLevel = EventLevel.getEnum(eventRuleConfig.eventLevel)
                        printLogForAnalysis(
                            "$eTAG" +
                                    "===>filterEventInternal--->moduleId=[$moduleId]" +
                                    ", eventType=[${track.eventType}], eventId=[${track.eventId}]," +
                                    "eventLevel=[${track.eventLevel}]",
                            "DataFilterList"
                        )
                    }
                }
            }
        }
    }

    fun filterEvent(observer: TimeoutObserver<List<TrackBean>>) {
        // checkUpdate runs before the cache is read.
        checkUpdate()
        logger.d(eTAG, "filter event rule start")
        val list = observer.defaultData
        // The field is copied to a local, so a concurrent update cannot swap it between the null
        // check and its use.
        val eventConfigFilterMap = this.eventConfigFilterMap
        if (eventConfigFilterMap != null) {
            filterEventInternal(list, eventConfigFilterMap)
            observer.sendData(list)
            return
        }
        // An empty result is not cached, so the next call asks again; the list is still sent with
        // its levels unchanged.
        requestEventConfig { filterEventMap ->
            if (filterEventMap.isNotEmpty()) {
                this.eventConfigFilterMap = filterEventMap
            }
            filterEventInternal(list, filterEventMap)
            observer.sendData(list)
        }
    }
}
