// Stand-in for the OPlus NearX track SDK, which no registry serves: how a stored event crosses a
// process boundary (JSON naming its table by net type and upload type).
package com.oplus.nearx.track.internal.utils

import bean.TrackEventBean
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import org.json.JSONObject

object TrackEventUtils {
    const val NET_TYPE_ALL = 0
    const val NET_TYPE_WIFI = 1

    fun getEventNetType(clazz: Class<out TrackEventBean>): Int =
        if (clazz == TrackEventWifi::class.java || clazz == TrackEventHashWifi::class.java) NET_TYPE_WIFI else NET_TYPE_ALL

    fun getUploadType(clazz: Class<out TrackEventBean>): Int = when (clazz) {
        TrackEventRealTime::class.java -> UploadType.REALTIME.value()
        TrackEventHashAllNet::class.java, TrackEventHashWifi::class.java -> UploadType.HASH.value()
        else -> UploadType.TIMING.value()
    }

    /** The table class of a net type and upload type. */
    fun getEventClass(netType: Int, uploadType: Int): Class<out TrackEventBean> = when (uploadType) {
        UploadType.REALTIME.value() -> TrackEventRealTime::class.java
        UploadType.HASH.value() -> if (netType == NET_TYPE_WIFI) TrackEventHashWifi::class.java else TrackEventHashAllNet::class.java
        else -> if (netType == NET_TYPE_WIFI) TrackEventWifi::class.java else TrackEventAllNet::class.java
    }

    fun toJson(bean: TrackEventBean): JSONObject = JSONObject()
        .put("_id", bean._id)
        .put("eventTime", bean.eventTime)
        .put("dataType", bean.dataType)
        .put("eventCacheStatus", bean.eventCacheStatus)
        .put("eventInfo", bean.eventInfo)
        .put("eventNetType", getEventNetType(bean.javaClass))
        .put("uploadType", getUploadType(bean.javaClass))

    fun parseEvent(text: String): TrackEventBean? = runCatching {
        val json = JSONObject(text)
        getEventClass(json.optInt("eventNetType"), json.optInt("uploadType")).getDeclaredConstructor().newInstance().apply {
            _id = json.optLong("_id")
            eventTime = json.optLong("eventTime")
            dataType = json.optInt("dataType")
            eventCacheStatus = json.optInt("eventCacheStatus")
            eventInfo = json.optString("eventInfo")
        }
    }.getOrNull()
}
