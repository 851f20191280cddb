/*
 * Implements the same event DAO contract by forwarding each operation to EventProvider through
 * ContentResolver.call. Each call carries a method name and a Bundle of arguments. Events travel
 * as JSON strings built by TrackEventUtils. The table to use is expressed as the eventNetType and
 * uploadType derived from the bean class. Replies are read from the returned Bundle under
 * "queryData" or "count". Any failure is logged and turned into null or 0, and this class does no
 * locking of its own.
 */
package app.event.dao

import android.content.Context
import android.os.Bundle
import bean.TrackEventBean
import com.oplus.nearx.track.internal.utils.TrackEventUtils
import com.oplus.nearx.track.internal.utils.getLogger
import provider.EventProvider
import util.readInt
import util.readStringList

class TrackEventDaoProviderImpl: TrackEventDao{

    private val appId: Long
    private val mContext: Context

    constructor(
        appId: Long,
        context: Context
    ) {
        this.appId = appId
        this.mContext = context
    }

    companion object{
        private const val TAG = "TrackEventDaoProviderImpl"
    }

    override fun queryEvents(
        startIndex: Long,
        limit: Int,
        dataType: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEventBean>
    ): List<TrackEventBean>? {
        try {
            // A null reply from the provider is returned as null.
            val result = mContext.contentResolver.call(
                EventProvider.contentUri(), "queryEvent", null,
                Bundle().apply {
                    putLong("appId", appId)
                    putLong("startIndex", startIndex)
                    putInt("limit", limit)
                    putInt("dataType", dataType)
                    putInt("eventNetType",TrackEventUtils.getEventNetType(clazz))
                    putInt("uploadType",TrackEventUtils.getUploadType(clazz))
                    putInt("eventCacheStatus", eventCacheStatus)
                }) ?: return null
            val list = readStringList(result, "queryData")
            // An empty list is also returned as null, so callers see no difference between an
            // empty result and a failure.
            if (list == null || list.isEmpty()) return null
            val allEvents = mutableListOf<TrackEventBean>()
            for (event in list) {
                // Entries that parseEvent cannot turn into a bean are dropped, so the returned
                // list can be shorter than the reply.
                TrackEventUtils.parseEvent(event)?.let { allEvents.add(it) }
            }
            return allEvents
        } catch (e: Throwable) {
            getLogger().d(
                TAG,
                "queryEvent: error=$e"
            )
            return null
        }
    }

    /**
     * An empty batch is not rejected here and is sent as an empty list. A missing reply or an
     * error yields 0, not the -1 returned by the local database version.
     */
    override fun insertEvents(data: List<TrackEventBean>): Int {
        try {
            val dataList = mutableListOf<String>()
            for (event in data) {
                dataList.add(TrackEventUtils.toJson(event).toString())
            }
            val result =
                mContext.contentResolver.call(EventProvider.contentUri(), "insertEvent", null, Bundle().apply {
                    putLong("appId", appId)
                    putStringArrayList("eventList", ArrayList(dataList))
                })
            return result?.let { readInt(result, "count") } ?: 0
        } catch (e: Throwable) {
            getLogger().d(
                TAG,
                "insertEvent: error=$e"
            )
            return 0
        }
    }

    override fun updateCacheStatus(
        ids: List<Long>,
        eventCacheStatus: Int,
        dataType: Int,
        clazz: Class<out TrackEventBean>
    ): Int {
        try {
            val result = mContext.contentResolver.call(
                EventProvider.contentUri(), "updateEventCacheStatus", null,
                Bundle().apply {
                    // The ids travel as a long array. Unlike the other calls, this Bundle carries
                    // no appId.
                    putLongArray("_id", ids.toLongArray())
                    putInt("dataType", dataType)
                    putInt("eventCacheStatus", eventCacheStatus)
                    putInt("eventNetType",TrackEventUtils.getEventNetType(clazz))
                    putInt("uploadType",TrackEventUtils.getUploadType(clazz))
                })
            return result?.let { readInt(result, "count") } ?: 0
        } catch (e: Throwable) {
            getLogger().d(
                TAG,
                "updateEventCacheStatus: error=$e"
            )
            return 0
        }
    }

    override fun countEvents(dataType: Int,clazz: Class<out TrackEventBean>): Int {
        try {
            val result = mContext.contentResolver.call(
                EventProvider.contentUri(), "queryEventCount", null,
                Bundle().apply {
                    putLong("appId", appId)
                    putInt("dataType", dataType)
                    putInt("eventNetType",TrackEventUtils.getEventNetType(clazz))
                    putInt("uploadType",TrackEventUtils.getUploadType(clazz))
                })
            return result?.let { readInt(result, "count") } ?: 0
        } catch (e: Throwable) {
            getLogger().d(
                TAG,
                "queryEventCount: error=$e"
            )
            return 0
        }
    }

    /**
     * Whole events are sent as JSON rather than just their ids; matching them to stored rows is
     * left to the provider.
     */
    override fun removeEvents(data: List<TrackEventBean>): Int {
        try {
            val dataList = mutableListOf<String>()
            for (event in data) {
                dataList.add(TrackEventUtils.toJson(event).toString())
            }
            val result =
                mContext.contentResolver.call(EventProvider.contentUri(), "removeEvent", null, Bundle().apply {
                    putLong("appId", appId)
                    putStringArrayList("eventList", ArrayList(dataList))
                })
            return result?.let { readInt(result, "count") } ?: 0
        } catch (e: Throwable) {
            getLogger().d(
                TAG,
                "removeEvent: error=$e"
            )
            return 0
        }
    }

    override fun queryEventsByStatus(
        startIndex: Long,
        limit: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEventBean>
    ): List<TrackEventBean>? {
        // The -1 dataType is forwarded to the provider as is, inside the queryEvent Bundle.
        return queryEvents(startIndex,limit,-1,eventCacheStatus,clazz)
    }
}
