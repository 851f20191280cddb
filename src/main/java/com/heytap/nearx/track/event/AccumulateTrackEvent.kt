/*
 * Merges repeated events per module. Events with the same type, id and payload share one md5 key,
 * and only the first is kept while its count grows. Each module id gets one CacheAccumulateEntity,
 * and cache updates and uploads are posted to that entity's QueueTask. A batch goes to
 * TrackRecordManager.track when the add count reaches the configured interval count, when the
 * configured interval time has passed since the last upload, or when flush() runs on going to
 * background.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.AppLifeManager
import com.heytap.nearx.track.internal.common.IGoBackGroundListener
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.extension.md5
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.visulization_assist.TrackSerializable
import org.json.JSONObject
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

open class AccumulateTrackEvent<T : ITrack>(private val eventType: String, private val eventId: String) : ITrack {
    private val jsonData = JSONObject()
    /**
     * Starts at 1. The cached instance is incremented once per duplicate, so a batch row with
     * count 3 stands for three commits.
     */
    private var eventCount: Long = 1
    /**
     * Overwritten with the NTP-based time when this instance is first cached, so a row carries the
     * time of its first occurrence.
     */
    private var eventTime: Long = System.currentTimeMillis()

    override fun add(target: TrackSerializable): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    override fun add(key: String?, value: Any?): T {
        jsonData.put(key, value)
        return this as T
    }

    override fun commit(context: TrackContext) {
        getModuleAccumulateCache(context).putEvent(this as AccumulateTrackEvent<ITrack>)
    }

    internal fun resetCountAndTime(time: Long): AccumulateTrackEvent<ITrack> {
        eventCount = 1
        eventTime = time
        return this as AccumulateTrackEvent<ITrack>
    }

    internal fun addEventCountBySelfOne(): Long {
        eventCount++
        return eventCount
    }

    internal fun convertTrackBean(): TrackBean {
        return TrackBean(eventType, eventId, eventTime, jsonData.toStringFormat(), eventCount)
    }

    /**
     * The payload is part of the key, so the same event id with different values forms separate
     * rows.
     */
    internal val md5: String
        get() = (eventType + eventId + jsonData).md5


    private class CacheAccumulateEntity(val trackContext: TrackContext) {
        val cacheMaps = mutableMapOf<String, AccumulateTrackEvent<ITrack>>()
        private val queue = QueueTask()

        private var lastRecordTime = System.currentTimeMillis()

        /**
         * compareAndSet succeeds only when the count equals accumulateIntervalCount exactly, and
         * it then resets the count to 0. With a setting of 5, the fifth put triggers an upload and
         * the sixth starts again at 1. Uploads caused by time or flush leave the count running.
         * Because of abs, a backward clock jump also counts as elapsed time.
         */
        fun isNeedRecord(): Boolean {
            return count.compareAndSet(SDKConfigService.getInstance().accumulateIntervalCount.toInt(), 0) || kotlin.math.abs(System.currentTimeMillis() - lastRecordTime) >= SDKConfigService.getInstance().accumulateIntervalTime
        }

        val count = AtomicInteger()


        /**
         * 从缓存中获取出要进行上报的数据
         */
        private fun takeoutAccumulateTrackEventList(): List<TrackBean>? {
            // Converts each cached event into a TrackBean carrying its count and first time, then
            // empties the map for the next batch. Returns null when nothing is cached.
            val set = cacheMaps.values
            return if (set.isEmpty()) {
                null
            } else {
                val list = mutableListOf<TrackBean>().apply {
                    for (event in set) {
                        add(event.convertTrackBean())
                    }

                }
                cacheMaps.clear()
                list
            }
        }

        fun putEvent(trackEvent: AccumulateTrackEvent<ITrack>) {
            queue.post(object : QueueTask.TaskRunnable() {
                override fun run() {
                    // The map update runs inside the time callback, and endTask is called only
                    // after the cache change and the threshold check.
                    NtpHelper.getTimeAsync { time ->
                        val md5 = trackEvent.md5
                        val cachedEvent = cacheMaps[md5]
                        if (cachedEvent != null) {
                            cachedEvent.addEventCountBySelfOne()
                        } else {
                            // Later instances with this key only raise this one's count and are
                            // otherwise dropped.
                            cacheMaps[md5] = trackEvent.resetCountAndTime(time)
                        }
                        count.addAndGet(1)
                        if (isNeedRecord()) {
                            // This only posts another task to the same queue; the batch is taken
                            // out when that task runs.
                            uploadAllRecord()
                        }
                        endTask()
                    }
                }
            })
        }

        fun uploadAllRecord() {
            queue.post(object : QueueTask.TaskRunnable() {
                override fun run() {
                    takeoutAccumulateTrackEventList()?.apply {
                        TrackRecordManager.track(this@CacheAccumulateEntity.trackContext, this)
                    }
                    // Set even when the cache was empty, so each flush restarts the time window.
                    lastRecordTime = System.currentTimeMillis()
                    endTask()
                }
            })
        }

    }

    companion object {
        private val moduleAccumulateCache = ConcurrentHashMap<Long, CacheAccumulateEntity>()

        init {
            //在回退到后台时，立即刷新处理事件
            AppLifeManager.getInstance().addListener(object : IGoBackGroundListener {
                override fun gotoBackground() {
                    flush()
                }
            })
        }

        /**
         * The re-check under the lock makes concurrent first commits for a module share one
         * entity.
         */
        @Synchronized
        private fun generateModuleAccumulate(context: TrackContext): CacheAccumulateEntity {
            val moduleId = context.moduleId

            if (moduleAccumulateCache[moduleId] == null) {
                moduleAccumulateCache.putIfAbsent(moduleId, CacheAccumulateEntity(context))
            }
            return moduleAccumulateCache[moduleId]!!
        }

        @JvmStatic
        fun flush() {
            for (entity in moduleAccumulateCache.values) {
                entity.uploadAllRecord()
            }

        }


        private fun getModuleAccumulateCache(context: TrackContext): CacheAccumulateEntity {
            return moduleAccumulateCache[context.moduleId]
                ?: generateModuleAccumulate(context)

        }

    }
}
