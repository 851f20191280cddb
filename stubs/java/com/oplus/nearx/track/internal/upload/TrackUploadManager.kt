// Stand-in for the upload manager of the OPlus NearX track SDK, which no registry serves (minified
// member names a, g, e as its callers use them). It keeps an app id's events in the app's
// TrackEventDao and posts them in batches, as JSON, to the tracking server; a batch the server
// takes is removed, a failed one stays for the next upload. Nothing is sent while the network
// switch is off or no server is set.
package com.oplus.nearx.track.internal.upload

import android.content.Context
import android.net.ConnectivityManager
import app.event.dao.TrackEventDao
import bean.TrackEventBean
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.common.UploadType
import com.oplus.nearx.track.internal.record.TrackBean
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.utils.getLogger
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject

class TrackUploadManager(
    private val appId: Long,
    private val context: Context,
    private val dao: TrackEventDao
) {
    private val client = OkHttpClient()

    /** Stores the event in the table of its upload type. */
    fun a(bean: TrackBean) {
        val entity: TrackEventBean = when (bean.uploadType) {
            UploadType.REALTIME.value() -> TrackEventRealTime()
            UploadType.HASH.value() -> TrackEventHashAllNet()
            else -> TrackEventAllNet()
        }
        entity.eventTime = bean.eventTime
        entity.dataType = bean.dataType
        entity.eventCacheStatus = STATUS_WAITING
        entity.eventInfo = JSONObject()
            .put("logTag", bean.logTag)
            .put("eventId", bean.eventId)
            .put("eventTime", bean.eventTime)
            .put("params", JSONObject(bean.params))
            .toString()
        val count = dao.insertEvents(listOf(entity))
        getLogger().d(TAG, "appId[$appId] stored ${bean.logTag}/${bean.eventId}: $count")
    }

    /** Uploads the waiting events of the upload type and data type, batch by batch. */
    fun g(uploadType: Int, dataType: Int) {
        val url = TrackApi.uploadUrl()
        if (!TrackApi.isNetRequestEnabled() || url.isEmpty()) {
            getLogger().d(TAG, "appId[$appId] upload skipped: network off or no server")
            return
        }
        for (clazz in tablesOf(uploadType)) {
            if ((clazz == TrackEventWifi::class.java || clazz == TrackEventHashWifi::class.java) && !isWifi()) continue
            while (true) {
                val events = dao.queryEvents(0L, BATCH_SIZE, dataType, STATUS_WAITING, clazz)
                if (events.isNullOrEmpty()) break
                if (!post(url, dataType, events)) break
                dao.removeEvents(events)
                if (events.size < BATCH_SIZE) break
            }
        }
    }

    /** Uploads everything that waits. */
    fun e() {
        for (uploadType in UploadType.values()) {
            for (dataType in DataType.values()) g(uploadType.value(), dataType.value())
        }
    }

    private fun tablesOf(uploadType: Int): List<Class<out TrackEventBean>> = when (uploadType) {
        UploadType.REALTIME.value() -> listOf(TrackEventRealTime::class.java)
        UploadType.HASH.value() -> listOf(TrackEventHashAllNet::class.java, TrackEventHashWifi::class.java)
        else -> listOf(TrackEventAllNet::class.java, TrackEventWifi::class.java)
    }

    private fun post(url: String, dataType: Int, events: List<TrackEventBean>): Boolean {
        val array = JSONArray()
        events.forEach { array.put(JSONObject(it.eventInfo)) }
        val body = JSONObject().put("appId", appId).put("dataType", dataType).put("events", array)
        val request = Request.Builder().url(url)
            .post(RequestBody.create(MediaType.parse("application/json; charset=utf-8"), body.toString()))
            .build()
        return try {
            client.newCall(request).execute().use { it.isSuccessful }
        } catch (e: Exception) {
            getLogger().d(TAG, "appId[$appId] upload failed: $e")
            false
        }
    }

    @Suppress("DEPRECATION")
    private fun isWifi(): Boolean = runCatching {
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager)
            .activeNetworkInfo?.type == ConnectivityManager.TYPE_WIFI
    }.getOrDefault(false)

    companion object {
        private const val TAG = "TrackUploadManager"
        const val STATUS_WAITING = 0
        const val BATCH_SIZE = 100
    }
}
