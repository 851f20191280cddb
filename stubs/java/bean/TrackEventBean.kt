// Stand-in for the stored event of the OPlus NearX track SDK (bean.TrackEventBean), which no
// registry serves: the columns that the app's TrackEventDao reads and writes.
package bean

import com.heytap.baselib.database.annotation.DbFiled

abstract class TrackEventBean {
    var _id: Long = 0L

    @DbFiled(dbColumnName = "event_time")
    var eventTime: Long = 0L

    /** DataType value: technical or business event. */
    @DbFiled(dbColumnName = "data_type")
    var dataType: Int = 0

    /** 0 while waiting for upload. */
    @DbFiled(dbColumnName = "event_cache_status")
    var eventCacheStatus: Int = 0

    /** The event as JSON: tag, id, time and parameters. */
    @DbFiled(dbColumnName = "event_info")
    var eventInfo: String = ""
}
