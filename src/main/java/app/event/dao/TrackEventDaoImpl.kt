/*
 * Stores track events in a local database with one table per event bean class. Every public
 * operation holds a single lock object. Reads and writes build SQL selections from ids, cache
 * status and data type. Before an insert, the database file's size is compared with the app's
 * configured maximum. When the database is full, up to 100 of the oldest events are evicted (TECH
 * events first, then BIZ), and the new batch is written only if something was removed. The lock is
 * reentrant, so calling removeEvents from the eviction path while insertEvents holds it does not
 * deadlock.
 */
package app.event.dao

import android.content.ContentValues
import android.os.SystemClock
import bean.TrackEventBean
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.oplus.nearx.track.TrackApi
import com.oplus.nearx.track.internal.common.DataType
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashAllNet
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventHashWifi
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventRealTime
import com.oplus.nearx.track.internal.storage.db.app.track.entity.TrackEventWifi
import com.oplus.nearx.track.internal.utils.getLogger
import java.io.File

class TrackEventDaoImpl : TrackEventDao {

    /**
     * Used in log lines and to look up this app's maximum database size through TrackApi.
     */
    private val appId: Long

    constructor(
        appId: Long,
        database: TapDatabase,
        databaseFile: File
    ) {
        this.appId = appId
        this.database = database
        this.databaseFile = databaseFile
    }

    /**
     * 操作数据库的对象锁
     */
    private val lock = Any()
    private val database: TapDatabase
    /**
     * Only its existence and length are read, to decide whether the database is full; all row
     * access goes through database.
     */
    private val databaseFile: File

    /** 判断数据库是否已满：存储空间足够则未满，反之已满 */
    private fun isDatabaseFull(): Boolean {
        // A missing file counts as not full, so insertEvents goes straight to the insert.
        if (databaseFile.exists()) {
            getLogger().d(
                TAG,
                "database size is:${(databaseFile.length() / MB)}M"
            )
            // The threshold counts as reached when the length is equal to the maximum, not only
            // when it is above it. The log above divides by the float MB, so 3145728 bytes prints
            // as 3.0M.
            return databaseFile.length() >= TrackApi.getInstance(appId).getDatabaseMaxSize()
        }
        return false
    }

    /**
     * 按对象类型对插入列表进行分组
     */
    private fun groupByClass(beanList: List<TrackEventBean>): MutableMap<Class<out TrackEventBean>, MutableList<TrackEventBean>> {
        // Beans are grouped by runtime class because each class is stored separately. mutableMapOf
        // keeps insertion order, so groups come out in the order each class first appears.
        val beanMaps =
            mutableMapOf<Class<out TrackEventBean>, MutableList<TrackEventBean>>()
        beanList.toList().forEach {
            it.javaClass.let { classType ->
                if (beanMaps.containsKey(classType)) {
                    beanMaps[classType]!!.add(it)
                } else {
                    beanMaps[classType] = mutableListOf(it)
                }
            }

        }
        return beanMaps
    }

    /** 满足条件的查询事件并删除 **/
    private fun deleteEventsWithSelection(
        deleteSize: Int,
        clazz: Class<out TrackEventBean>,
        selection: String
    ): Int {
        try {
            // Selects at most deleteSize rows matching the selection, oldest event_time first,
            // then deletes them by _id through removeEvents. A null query result or any throwable
            // yields 0.
            return database.query(
                QueryParam(
                    false, null, selection,
                    null, null, null, "event_time ASC", deleteSize.toString()
                ), clazz
            )?.let {
                removeEvents(
                    it
                )
            }
                ?: 0
        } catch (e: Throwable) {
            return 0
        }
    }

    /** 删除存储事件最久远的一部分数据 **/
    private fun deleteOldestEvents(data: List<TrackEventBean>): Int {
        // Upper bound on the number of rows evicted per insert attempt.
        val deleteSize = 100
        // The order of this list decides which tables are drained after the table of the class
        // being inserted.
        val classArrayList = listOf<Class<out TrackEventBean>>(
            TrackEventHashWifi::class.java,
            TrackEventHashAllNet::class.java,
            TrackEventWifi::class.java,
            TrackEventAllNet::class.java,
            TrackEventRealTime::class.java
        )
        var deletedCount: Int
        /** 删除 TECH 事件 **/
        SystemClock.elapsedRealtime().let {
            // data[0] requires a non-empty list, which insertEvents guarantees by returning early.
            // Eviction starts with the table the new events will go into.
            deletedCount = deleteEventsWithSelection(
                deleteSize, data[0].javaClass,
                "data_type = ${DataType.TECH.value()}"
            )
            var index = 0
            // Example: if the first table gives 30 TECH rows, the next table is asked for 70. If
            // all tables together give only 60 TECH rows, the BIZ pass below asks for 40.
            while (deletedCount < deleteSize &&
                index < classArrayList.size
            ) {
                // This class was already handled by the first call, so it is skipped here.
                if (classArrayList[index] != data[0].javaClass) {
                    deletedCount += deleteEventsWithSelection(
                        deleteSize - deletedCount, classArrayList[index],
                        "data_type = ${DataType.TECH.value()}"
                    )
                }
                index++
            }
            getLogger().d(
                "TrackRecord", "appId=[$appId], " +
                        "deleted [$deletedCount] TECH oldest events. 耗时:${SystemClock.elapsedRealtime() - it} ms"
            )
        }

        /** 删除 BIZ 事件  **/
        if (deletedCount < deleteSize) {
            SystemClock.elapsedRealtime().let {
                deletedCount += deleteEventsWithSelection(
                    deleteSize - deletedCount, data[0].javaClass,
                    "data_type = ${DataType.BIZ.value()}"
                )
                var index = 0
                while (deletedCount < deleteSize &&
                    index < classArrayList.size
                ) {
                    if (classArrayList[index] != data[0].javaClass) {
                        deletedCount += deleteEventsWithSelection(
                            deleteSize - deletedCount, classArrayList[index],
                            "data_type = ${DataType.BIZ.value()}"
                        )
                    }
                    index++
                }
                getLogger().d(
                    "TrackRecord", "appId=[$appId], " +
                            "deleted [$deletedCount] BIZ oldest events. 耗时:${SystemClock.elapsedRealtime() - it} ms"
                )
            }

        }
        // Ranges from 0 to 100. A result of 0 makes insertEvents skip the insert and return -1.
        return deletedCount
    }


    /**
     * 插入事件集合
     */
    private fun insertTrackMetaBeans(eventList: List<TrackEventBean>): Int {
        try {
            // Overwritten for each group, so only the ids from the last group's insert survive.
            var result: Array<Long>? = null
            groupByClass(eventList).values.forEach {
                result = database.insert(
                    it,
                    ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT
                )
                getLogger().d(
                    TAG,
                    "appId[$appId] insertTrackMetaBean array=${result?.get(0)}"
                )
            }
            // The outcome is read from the first id of the last group only. If that id is not -1
            // the whole eventList.size is returned; otherwise, or on any throwable, the result is
            // -1.
            return result.let {
                if (it != null && it[0] != -1L) {
                    eventList.size
                } else {
                    -1
                }
            }
        } catch (e: Throwable) {
            return -1
        }
    }


    /**
     * Example selection: startIndex 10, status 0, dataType 2 gives "_id >= 10 AND
     * event_cache_status=0 AND data_type=2", ordered by _id and capped at limit rows. A dataType
     * of -1 drops the data_type clause. Exceptions from the query are not caught here.
     */
    override fun queryEvents(
        startIndex: Long,
        limit: Int,
        dataType: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEventBean>
    ): List<TrackEventBean>? {
        getLogger().d(
            TAG,
            "appId[$appId]  queryTrackMetaBeanList " +
                    "start, clazz=${clazz.simpleName}, eventCacheStatus:$eventCacheStatus " +
                    ", dataType:$dataType"
        )
        synchronized(lock) {
            val argumentBuilder = StringBuilder()
            argumentBuilder.append("_id >= $startIndex")
            argumentBuilder.append(" AND ")
            argumentBuilder.append("event_cache_status=" + eventCacheStatus)
            if (dataType != -1) {
                argumentBuilder.append(" AND ")
                argumentBuilder.append("data_type=" + dataType)
            }
            return database.query(
                QueryParam(
                    false, null, argumentBuilder.toString(),
                    null, null, null, "_id ASC", limit.toString()
                ), clazz
            )
        }

    }


    override fun insertEvents(data: List<TrackEventBean>): Int {
        getLogger().i(
            TAG,
            "insert ITrackEventList:${data.size}"
        )
        // An empty batch returns -1 before the lock is taken.
        if (data.isEmpty()) {
            return -1
        }
        // The lock is held across the size check, the eviction and the insert, so no other
        // operation of this object runs between them.
        synchronized(lock) {
            var result = -1
            /**存储空间不足,删除最久远的数据，继续插入数据  */
            if (isDatabaseFull()) {
                getLogger().i(
                    TAG,
                    "There is not enough space left on the device to store events, so will delete 100 oldest events"
                )
                /**执行删除操作*/
                if (deleteOldestEvents(data) > 0) {
                    /**执行插入操作*/
                    result = insertTrackMetaBeans(data)
                }
                return result
            } else {
                result = insertTrackMetaBeans(data)
                return result
            }
        }
    }

    /** 更改指定事件的缓存状态 **/
    override fun updateCacheStatus(
        ids: List<Long>,
        eventCacheStatus: Int,
        dataType: Int,
        clazz: Class<out TrackEventBean>
    ): Int {
        synchronized(lock) {
            return try {
                val argumentBuilder = StringBuilder()
                // Example: ids [3, 5, 8] build "3,5,8," and the trailing comma is cut to give "_id
                // in (3,5,8)". An empty list makes substring(0, -1) throw, and the catch turns
                // that into 0.
                ids.forEach {
                    argumentBuilder.append(it)
                    argumentBuilder.append(",")
                }
                /**将批量操作的事件序号转为字符串*/
                val strSequence =
                    argumentBuilder.substring(0, argumentBuilder.length - 1)
                val contentValues = ContentValues()
                contentValues.put(
                    "event_cache_status",
                    eventCacheStatus
                )
                // Returns whatever count database.update reports.
                database.update(
                    contentValues,
                    "_id in ($strSequence)",
                    clazz
                )
            } catch (e: Throwable) {
                0
            }
        }

    }

    /** 统计特定类型的事件总数 **/
    override fun countEvents(dataType: Int,clazz: Class<out TrackEventBean>): Int {
        synchronized(lock) {
            // Counts rows in the class's table whose data_type equals the argument.
            return database.queryDataCount(
                clazz, "data_type=$dataType"
            )
        }
    }

    /** 移除指定事件 **/
    override fun removeEvents(data: List<TrackEventBean>): Int {
        // An empty list returns 0 without taking the lock.
        if (data.isEmpty()) {
            getLogger().d(
                "TrackRecord", "appId=[$appId], delete event data is null or empty."
            )
            return 0
        }
        synchronized(lock) {
            return try {
                val argumentBuilder = StringBuilder()
                data.forEach {
                    argumentBuilder.append(it._id)
                    argumentBuilder.append(",")
                }
                /**将批量操作的事件序号转为字符串*/
                val strSequence =
                    argumentBuilder.substring(0, argumentBuilder.length - 1)
                // Deletes from the table of data[0]'s class only, so every item is expected to
                // share that class. deleteEventsWithSelection meets this because each of its
                // queries covers a single class.
                database.delete(
                    "_id in ($strSequence)",
                    data[0].javaClass
                )
                // Reports the number of items passed in, not a count returned by the database.
                data.size
            } catch (e: Throwable) {
                0
            }
        }

    }

    /** 根据缓存状态查询事件 **/
    override fun queryEventsByStatus(
        startIndex: Long, limit: Int,
        eventCacheStatus: Int,
        clazz: Class<out TrackEventBean>
    ): List<TrackEventBean>? {
        // Passing -1 removes the data_type filter in queryEvents.
        return queryEvents(startIndex, limit, -1, eventCacheStatus, clazz)
    }

    companion object {
        private const val TAG = "Track.TrackEventDaoImpl"
        /**
         * A float, so the size log shows fractional megabytes.
         */
        private const val MB = 1024 * 1024.toFloat()
    }


}
