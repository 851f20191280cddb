// Stand-in for the event provider of the OPlus NearX track SDK, which no registry serves: it serves
// the calls of app.event.dao.TrackEventDaoProviderImpl from the app id's own track database, for
// processes other than the one that owns it. Register it under AUTHORITY to use it.
package provider

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.utils.TrackEventUtils

class EventProvider : ContentProvider() {

    override fun onCreate(): Boolean = true

    override fun call(method: String, arg: String?, extras: Bundle?): Bundle? {
        val args = extras ?: return null
        val dao = TrackApi.getInstance(args.getLong("appId")).dao() ?: return null
        val clazz = TrackEventUtils.getEventClass(args.getInt("eventNetType"), args.getInt("uploadType"))
        val events = args.getStringArrayList("eventList").orEmpty().mapNotNull { TrackEventUtils.parseEvent(it) }
        val result = Bundle()
        when (method) {
            "queryEvent" -> result.putStringArrayList("queryData", ArrayList(
                dao.queryEvents(args.getLong("startIndex"), args.getInt("limit"), args.getInt("dataType"),
                    args.getInt("eventCacheStatus"), clazz).orEmpty().map { TrackEventUtils.toJson(it).toString() }))
            "insertEvent" -> result.putInt("count", dao.insertEvents(events))
            "removeEvent" -> result.putInt("count", events.groupBy { it.javaClass }.values.sumOf { dao.removeEvents(it) })
            "queryEventCount" -> result.putInt("count", dao.countEvents(args.getInt("dataType"), clazz))
            "updateEventCacheStatus" -> result.putInt("count", dao.updateCacheStatus(
                args.getLongArray("_id")?.toList().orEmpty(), args.getInt("eventCacheStatus"), args.getInt("dataType"), clazz))
            else -> return null
        }
        return result
    }

    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, selectionArgs: Array<out String>?, sortOrder: String?): Cursor? = null
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, selectionArgs: Array<out String>?): Int = 0

    companion object {
        const val AUTHORITY = "com.oplus.nearx.track.EventProvider"

        @JvmStatic
        fun contentUri(): Uri = Uri.parse("content://$AUTHORITY")
    }
}
