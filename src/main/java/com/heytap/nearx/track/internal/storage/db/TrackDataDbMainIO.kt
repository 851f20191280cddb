/*
 * Stores tracking events and account statistics for one module in its own database and runs every
 * public operation as a TaskRunnable posted to the shared queueTask. Each runnable does its work,
 * passes any result to the optional callback and then calls endTask. The overdue-cleanup and
 * account-takeout paths first fetch a time from NtpHelper and compare stored timestamps against
 * it. Batch inserts, deletes and retry-count updates run in one transaction each and report the
 * list size, or 0 when anything throws. The internal synchronous overloads do the actual database
 * work and are called from inside the posted tasks.
 */
package com.heytap.nearx.track.internal.storage.db

import android.content.ContentValues
import com.heytap.baselib.database.DbConfig
import com.heytap.baselib.database.IDbTransactionCallback
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.ntp.NtpHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ITrackMetaBean
import com.heytap.nearx.track.internal.storage.data.TrackAccountData
import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO

/**
 * moduleId only picks the database file name ("track_db_" plus the id), so each module gets a
 * separate database holding the same five bean tables.
 */
internal class TrackDataDbMainIO(moduleId: Long) : ITrackDataDbIO {

    internal val tapDatabase = TapDatabase(
        GlobalConfigHelper.application,
        DbConfig(
            name = "track_db_$moduleId",
            version = DB_VERSION,
            tables = arrayOf(
                TrackRealTimeBean::class.java,
                TrackCoreAllNetBean::class.java,
                TrackCoreWifiBean::class.java,
                TrackNotCoreBean::class.java,
                TrackAccountData::class.java
            )
        )
    ).also {
        // Turns off write-ahead logging on the underlying helper, so SQLite uses its rollback
        // journal for this database.
        it.mDbHelper.setWriteAheadLoggingEnabled(false)
    }

    /**
     * Every posted runnable ends by calling endTask; in the NTP-based operations that call sits
     * inside the time callback, after the work is done.
     */
    private val queueTask = QueueTask()

    companion object {
        const val DB_VERSION = 2
    }

    /**
     * Groups beans by their runtime class and keeps input order within each group. The map from
     * mutableMapOf keeps insertion order, so groups follow first appearance: [realtime a, wifi b,
     * realtime c] gives {realtime: [a, c], wifi: [b]}. An empty list gives an empty map.
     */
    internal fun classify(beanList: List<ITrackMetaBean>): Map<Class<out ITrackMetaBean>, MutableList<ITrackMetaBean>> {
        val classifyMap = mutableMapOf<Class<out ITrackMetaBean>, MutableList<ITrackMetaBean>>()

        for (bean in beanList) {
            val clazz = bean.javaClass
            if (classifyMap.containsKey(clazz)) {
                classifyMap[clazz]!!.add(bean)
            } else {
                classifyMap[clazz] = mutableListOf<ITrackMetaBean>().apply {
                    this.add(bean)
                }
            }
        }
        return classifyMap
    }

    override fun insertTrackMetaBeanList(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var changeCount = 0
                try {
                    tapDatabase.doTransaction(object : IDbTransactionCallback {
                        override fun onTransaction(db: ITapDatabase): Boolean {

                            // Each group holds one bean class, so each insert call writes to one
                            // table; conflicting rows are skipped silently.
                            classify(beanList).values.forEach {
                                db.insert(
                                    it,
                                    ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT
                                )
                            }
                            return true
                        }
                    })
                    // Reached only if the transaction returns without throwing, and it counts the
                    // whole list even when conflicts caused rows to be ignored; any Throwable
                    // leaves 0.
                    changeCount = beanList.size
                } catch (e: Throwable) {
                }
                // The callback runs on both success and failure, before endTask.
                callBack?.invoke(changeCount)
                endTask()
            }
        })
    }

    override fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long,
        limit: Int,
        clazz: Class<T>,
        callBack: (List<T>) -> Unit
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // Hands the synchronous overload's list straight to callBack; nothing here catches
                // a query exception.
                callBack.invoke(
                    queryTrackMetaBeanList(
                        startIndex,
                        limit,
                        clazz
                    )
                )
                endTask()
            }
        })

    }

    /**
     * Returns rows with _id at or above startIndex in ascending _id order, at most limit of them.
     * With startIndex 10 and limit 3 it yields ids 10, 11 and 12 if they exist. Reading the next
     * page means passing an index past the last returned _id.
     */
    internal fun <T : ITrackMetaBean> queryTrackMetaBeanList(
        startIndex: Long,
        limit: Int,
        clazz: Class<T>
    ): List<T> {
        return tapDatabase.query(
            QueryParam(selection = "_id >= $startIndex", orderBy = "_id ASC", limit = "$limit"),
            clazz
        )
    }

    override fun removeTrackMetaBeanList(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var changeCount = 0
                try {
                    tapDatabase.doTransaction(object : IDbTransactionCallback {
                        override fun onTransaction(db: ITapDatabase): Boolean {
                            // One delete per bean, matched on sequence_id as a quoted string,
                            // against the table of that bean's own class.
                            beanList.forEach {
                                db.delete(
                                    "sequence_id='${it.sequenceId}'",
                                    it.javaClass
                                )
                            }
                            return true
                        }
                    })
                    changeCount = beanList.size
                } catch (e: Throwable) {
                }
                callBack?.invoke(changeCount)
                endTask()
            }
        })
    }

    /**
     * Selects account rows whose end_time is at or before ntpTime, oldest end_time first, up to
     * limit. It deletes them in the same call, matching on each row's start_time and end_time
     * pair. A null query result is returned as is, and no delete is attempted.
     */
    internal fun takeoutAccountToUpload(limit: Int, ntpTime: Long): List<TrackAccountData>? {
        val beanList =
            tapDatabase.query(
                QueryParam(selection = "end_time <= $ntpTime", orderBy = "end_time ASC", limit = "$limit"),
                TrackAccountData::class.java
            )

        if (beanList != null) {
            // Rows handed out for upload are removed from the table
            tapDatabase.doTransaction(object : IDbTransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    beanList.forEach {
                        db.delete(
                            "start_time=${it.startTime} AND end_time=${it.endTime}"
                            , TrackAccountData::class.java
                        )
                    }
                    return true
                }
            })
        }
        return beanList
    }

    override fun takeoutAccountToUpload(limit: Int, callBack: (List<TrackAccountData>) -> Unit) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // The time arrives asynchronously, so the work and endTask both happen inside this
                // callback.
                NtpHelper.getTimeAsync {
                    // A null query result reaches the callback as an empty list.
                    callBack.invoke(takeoutAccountToUpload(limit, it) ?: emptyList())
                    endTask()
                }
            }
        })
    }

    override fun updateUploadtryCount(
        beanList: List<ITrackMetaBean>,
        callBack: ((Int) -> Unit)?
    ) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                var changeCount = 0
                try {
                    tapDatabase.doTransaction(object : IDbTransactionCallback {
                        override fun onTransaction(db: ITapDatabase): Boolean {

                            // One ContentValues is reused and cleared for each bean, so earlier
                            // beans' values never leak into later updates.
                            val contentValues = ContentValues()
                            for (bean in beanList) {
                                contentValues.clear()
                                // The bean object itself is incremented, so the caller's instance
                                // also carries the new count. A bean at 2 is stored as 3.
                                bean.uploadTryCount++
                                contentValues.put(
                                    "upload_try_count",
                                    bean.uploadTryCount
                                )
                                db.update(
                                    contentValues, "sequence_id='${bean.sequenceId}'", bean.javaClass)
                            }

                            return true
                        }
                    })
                    changeCount = beanList.size
                } catch (e: Throwable) {
                }
                callBack?.invoke(changeCount)
                endTask()
            }

        })

    }

    /**
     * Deletes rows from the realtime, all-net core and wifi-core tables whose event_time is below
     * ntpTime minus overdueTime. With ntpTime 10000 and overdueTime 3000 the cutoff is 7000:
     * event_time 6999 is removed and 7000 is kept. The result is the sum of the three delete
     * counts.
     */
    internal fun clearOverdueData(overdueTime: Long, ntpTime: Long): Int {

        var count = 0
        try {
            tapDatabase.doTransaction(object : IDbTransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    val tableList = arrayOf(
                        TrackRealTimeBean::class.java,
                        TrackCoreAllNetBean::class.java,
                        TrackCoreWifiBean::class.java
                    )
                    for (table in tableList) {
                        val deleteCount = db.delete("event_time<${ntpTime - overdueTime}", table)
                        count += deleteCount
                    }
                    return true
                }
            })

        } catch (e: Throwable) {

        }
        return count
    }

    /**
     * Same cutoff rule as clearOverdueData, applied only to the not-core table, so that table can
     * be given its own overdueTime.
     */
    internal fun clearOverdueNotCoreData(overdueTime: Long, ntpTime: Long): Int {
        var count = 0
        try {
            tapDatabase.doTransaction(object : IDbTransactionCallback {
                override fun onTransaction(db: ITapDatabase): Boolean {
                    // The count is the number of rows deleted from the single not-core table.
                    count = db.delete(
                        "event_time<${ntpTime - overdueTime}",
                        TrackNotCoreBean::class.java
                    )
                    return true
                }
            })
        } catch (e: Throwable) {
        }
        return count

    }

    /**
     * Gets the NTP time first, then runs the synchronous cleanup for the three core tables with
     * it.
     */
    override fun clearOverdueData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                NtpHelper.getTimeAsync {
                    callBack?.invoke(clearOverdueData(overdueTime, it))
                    endTask()
                }
            }
        })
    }

    /**
     * Same flow as clearOverdueData, but it purges only the not-core table.
     */
    override fun clearOverdueNotCoreData(overdueTime: Long, callBack: ((Int) -> Unit)?) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                NtpHelper.getTimeAsync {
                    val deleteCount = clearOverdueNotCoreData(overdueTime, it)
                    callBack?.invoke(deleteCount)
                    endTask()
                }
            }
        })
    }

    /**
     * Merges account statistics into the row keyed by start_time, end_time and failRequestReason.
     */
    override fun insertOrUpdateAccount(trackAccountData: TrackAccountData) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                // Single quotes in the reason are doubled so it stays one SQL string literal, so
                // it's becomes 'it''s'. A null reason uses IS NULL because an = NULL comparison
                // never matches.
                val where =
                    "start_time=${trackAccountData.startTime} AND " +
                            "end_time=${trackAccountData.endTime} AND " +
                            (trackAccountData.failRequestReason?.let { "fail_request_reason='${it.replace("'", "''")}'" }
                                ?: "fail_request_reason IS NULL")

                val accountList = tapDatabase.query(QueryParam(selection = where), TrackAccountData::class.java)

                // With no matching row the data is inserted as a new row. Otherwise the counters
                // are added to the first match. An existing postCount of 5 plus an incoming 2 is
                // written as 7, and the update applies to every row matching the where clause.
                if (accountList.isNullOrEmpty()) {
                    tapDatabase.insert(listOf(trackAccountData), ITapDatabase.InsertType.TYPE_INSERT_IGNORE_ON_CONFLICT)
                } else {
                    // Merge the counters into the existing row
                    val account = accountList[0]
                    tapDatabase.update(ContentValues().apply {
                        put("post_count", trackAccountData.postCount + account.postCount)
                        put("success_request_count", trackAccountData.successRequestCount + account.successRequestCount)
                        put("fail_request_count", trackAccountData.failRequestCount + account.failRequestCount)
                    }, where, TrackAccountData::class.java)
                }
                endTask()
            }
        })
    }

    /**
     * Closing is posted like every other operation instead of closing the database directly.
     */
    override fun close() {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                tapDatabase.close()
                endTask()
            }
        })
    }

}
