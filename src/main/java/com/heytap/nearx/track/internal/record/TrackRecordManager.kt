/*
 * Sends each module's committed events through two asynchronous filters, the black list and then
 * the event rules, each wrapped in a TimeoutObserver with a ten-second limit. The events that pass
 * become stored beans whose class follows each event's level, and they are inserted into the
 * module's database. The insert callback then starts a realtime upload, a count-based upload, or
 * both. Each step continues inside the callback of the step before it.
 */
package com.heytap.nearx.track.internal.record

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.cloudctrl.EventLevel
import com.heytap.nearx.track.internal.common.TimeoutObserver
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.content.SessionIdHelper
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.upload.TrackUploadManager
import com.heytap.nearx.track.internal.utils.NetworkUtil
import java.util.UUID

/**
 * Records committed events: drops the ones on the module's black list, lets the event rules set
 * each one's level, stores them in the table of their tier, and starts an upload when a realtime
 * event came in or the module's upload count or time is reached.
 */
internal object TrackRecordManager {
    private const val TAG = "TrackRecord"

    /** How long a rule filter may take before the events go on unfiltered. */
    private const val FILTER_TIMEOUT = 10_000L

    fun track(context: TrackContext, bean: TrackBean) {
        track(context, listOf(bean))
    }

    /**
     * The black-list filter gets a mutable copy of beans, so it can drop entries without changing
     * the caller's list.
     */
    fun track(context: TrackContext, beans: List<TrackBean>) {
        context.blackEventRuleService.filterEvent(
            object : TimeoutObserver<List<TrackBean>>(beans.toMutableList(), FILTER_TIMEOUT) {
                override fun call(data: List<TrackBean>?) {
                    // A null result from the black-list stage ends the chain, and nothing is
                    // stored.
                    val allowed = data ?: return
                    context.eventRuleService.filterEvent(
                        object : TimeoutObserver<List<TrackBean>>(allowed, FILTER_TIMEOUT) {
                            override fun call(data: List<TrackBean>?) {
                                // A null result from the rule stage becomes an empty list, which
                                // store then ignores.
                                store(context, data.orEmpty())
                            }
                        })
                }
            })
    }

    private fun store(context: TrackContext, beans: List<TrackBean>) {
        // Empty input returns before any config read or database call.
        if (beans.isEmpty()) return
        val moduleId = context.moduleId
        context.getConfig { config ->
            val access = NetworkUtil.getNetworkType(GlobalConfigHelper.application)
            // With no module config, every event gets an empty ext field.
            val extField = config?.eventProperty.orEmpty()
            val metaBeans = beans.map { toMetaBean(it, access, extField) }
            TrackDbManager.instance.getModuleTrackDbIO(moduleId).insertTrackMetaBeanList(metaBeans) { count ->
                logger.d(TAG, "moduleId=[$moduleId] stored $count events")
                // count is the number of rows the database reports inserted; 0, which the
                // locked-user store always reports, starts no upload.
                if (count > 0) {
                    // The realtime upload depends only on whether any stored bean is realtime,
                    // separate from the count check below, so one batch can start both uploads.
                    if (metaBeans.any { it is TrackRealTimeBean }) {
                        TrackUploadManager.uploadModuleRealtime(listOf(moduleId))
                    }
                    if (context.isNeedUpload(count)) {
                        TrackUploadManager.uploadModule(listOf(moduleId))
                    }
                }
            }
        }
    }

    private fun toMetaBean(bean: TrackBean, access: String, extField: String): ITrackMetaBean {
        // Each event gets a fresh random sequence id, and every table marks that column unique;
        // _id and the try count are passed as 0.
        val sequenceId = UUID.randomUUID().toString()
        val sessionId = SessionIdHelper.sessionId
        // The level picks the table: realtime, core (any network), sub-core (Wi-Fi) or non-core;
        // all four receive the same column values.
        return when (bean.eventLevel) {
            EventLevel.REALTIME_DATA -> TrackRealTimeBean(0L, bean.eventType, bean.eventId, bean.eventTime,
                bean.eventCount, access, sequenceId, 0, sessionId, bean.data, extField)
            EventLevel.CORE_DATA -> TrackCoreAllNetBean(0L, bean.eventType, bean.eventId, bean.eventTime,
                bean.eventCount, access, sequenceId, 0, sessionId, bean.data, extField)
            EventLevel.SUB_CORE_DATA -> TrackCoreWifiBean(0L, bean.eventType, bean.eventId, bean.eventTime,
                bean.eventCount, access, sequenceId, 0, sessionId, bean.data, extField)
            EventLevel.NO_CORE_DATA -> TrackNotCoreBean(0L, bean.eventType, bean.eventId, bean.eventTime,
                bean.eventCount, access, sequenceId, 0, sessionId, bean.data, extField)
        }
    }
}
