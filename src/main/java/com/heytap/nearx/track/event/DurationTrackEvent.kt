/*
 * Measures a span from start() to endCommit() with the elapsed-realtime clock and stores it as
 * "$duration" in the event payload. The payload is serialized at endCommit. The record is then
 * written on an IO thread, stamped with an NTP-based time.
 */
package com.heytap.nearx.track.event

import android.os.SystemClock
import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.IDurationTrack
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.executeIO
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.visulization_assist.TrackSerializable
import org.json.JSONException
import org.json.JSONObject

open class DurationTrackEvent<T : IDurationTrack>(private val eventType: String, private val eventId: String) :
    IDurationTrack {
    private val jsonData = JSONObject()
    private var startTime: Long? = null
    override fun start(): T {
        startTime = SystemClock.elapsedRealtime()
        return this as T
    }

    override fun add(target: TrackSerializable): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    @Throws(JSONException::class)
    override fun add(key: String, value: Any?): T {
        jsonData.put(key, value)
        return this as T
    }

    override fun endCommit(context: TrackContext) {
        val data: String
        synchronized(jsonData) {
            // The duration is measured at this call and the payload string is captured now, so
            // later add calls do not reach this record.
            data = jsonData.put(DURATION, duration).toStringFormat()
        }
        executeIO {
            NtpHelper.getTimeAsync { b ->
                TrackRecordManager.track(
                        context,
                        TrackBean(eventType, eventId, b, data)
                )
            }
        }

    }

    /**
     * 获取时间间隔
     */
    private val duration: Long
        get() = startTime?.let {
            // Without start() the duration is 0. Calling endCommit again measures from the same
            // start.
            SystemClock.elapsedRealtime() - it
        } ?: 0L

    companion object {
        const val DURATION = "\$duration"
    }

}
