/*
 * Collects key-value and TrackSerializable fields into a JSON payload. On each commit it records
 * one TrackBean, without merging, stamped with a time from NtpHelper on an IO thread.
 */
package com.heytap.nearx.track.event

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.event.dao.ITrack
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.extension.executeIO
import com.heytap.nearx.track.internal.extension.toStringFormat
import com.heytap.nearx.track.internal.record.TrackBean
import com.heytap.nearx.track.internal.record.TrackRecordManager
import com.heytap.nearx.track.internal.utils.TrackParseUtil
import com.heytap.nearx.visulization_assist.TrackSerializable
import org.json.JSONObject

open class TrackEvent<T : ITrack>(private val eventType: String, private val eventId: String) :
    ITrack {

    private val jsonData = JSONObject()

    override fun add(target: TrackSerializable): T {
        TrackParseUtil.convertToJsonByTrackField(target, jsonData)
        return this as T
    }

    override fun add(key: String?, value: Any?): T {
        // A null value leaves the payload unchanged.
        if (value != null) jsonData.put(key, value)
        return this as T
    }

    override fun commit(context: TrackContext) {
        executeIO {
            // The payload is serialized inside the time callback, not at commit, so fields added
            // in between can still appear in the record.
            NtpHelper.getTimeAsync { b ->
                TrackRecordManager.track(
                        context,
                        TrackBean(eventType, eventId, b, jsonData.toStringFormat()))
            }
        }
    }


}
