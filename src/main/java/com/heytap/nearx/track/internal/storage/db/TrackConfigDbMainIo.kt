/*
 * Stores module ids and module configs in a TapDatabase named track_config_db with two tables.
 * Each callback method wraps its work with post, so both the database access and the callback run
 * inside a QueueTask task. The internal synchronous query methods read the database directly on
 * the calling thread and skip the queue.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.baselib.database.DbConfig
import com.heytap.baselib.database.ITapDatabase
import com.heytap.baselib.database.TapDatabase
import com.heytap.baselib.database.param.QueryParam
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.common.queuetask.QueueTask
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo

/**
 * The modules and their upload settings, in the main process's config database; every operation
 * runs in order on one queue.
 */
internal class TrackConfigDbMainIo : ITrackConfigDbIo {

    /**
     * The application is read when this object is constructed, so
     * GlobalConfigHelper.setApplication must have run first, or the lateinit read throws.
     */
    private val tapDatabase = TapDatabase(
        GlobalConfigHelper.application,
        DbConfig(
            name = "track_config_db",
            version = DB_VERSION,
            tables = arrayOf(ModuleConfig::class.java, ModuleIdData::class.java)
        )
    )

    private val queueTask = QueueTask()

    private fun post(work: () -> Unit) {
        queueTask.post(object : QueueTask.TaskRunnable() {
            override fun run() {
                try {
                    work()
                } finally {
                    // In finally, so the task is marked ended even when work or a callback throws;
                    // the exception still propagates afterwards.
                    endTask()
                }
            }
        })
    }

    internal fun queryModuleIds(): Set<Long> =
        tapDatabase.query(QueryParam(), ModuleIdData::class.java).map { it.moduleId }.toSet()

    internal fun queryModuleConfig(moduleId: Long): ModuleConfig? =
        tapDatabase.query(QueryParam(selection = "module_id=$moduleId"), ModuleConfig::class.java).firstOrNull()

    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) = post {
        callBack(queryModuleIds())
    }

    override fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?) = post {
        callBack?.invoke(queryModuleConfig(moduleId))
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?) = post {
        // Replaces on conflict with the unique module_id column, so saving a config for a known
        // module overwrites its row.
        tapDatabase.insert(listOf(config), ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        callBack?.invoke()
    }

    override fun insertOrUpdateModuleIdData(data: ModuleIdData, callBack: (() -> Unit)?) = post {
        tapDatabase.insert(listOf(data), ITapDatabase.InsertType.TYPE_INSERT_REPLACE_ON_CONFLICT)
        callBack?.invoke()
    }

    companion object {
        const val DB_VERSION = 1
    }
}
