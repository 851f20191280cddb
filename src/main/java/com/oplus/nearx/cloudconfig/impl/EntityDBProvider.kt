/*
 * Reads config entities from a local database file whose name is the last segment of the config
 * path. Each query opens the database only if the config state is available and the file exists. A
 * counter tracks queries in flight, and the database is closed when the last one finishes, so it
 * is not held open between queries. onConfigChanged switches to a newly present database file and
 * records the new version and path in the trace. When no file exists and the version is -1, it
 * posts a file-changed notification instead.
 */
package com.oplus.nearx.cloudconfig.impl

import android.content.Context
import api.EntityProvider
import com.oplus.nearx.cloudconfig.bean.ConfigState
import com.oplus.nearx.cloudconfig.bean.ConfigTrace
import com.oplus.nearx.cloudconfig.bean.CoreEntity
import com.oplus.nearx.cloudconfig.bean.QueryParams
import com.oplus.nearx.cloudconfig.observable.Scheduler
import com.oplus.nearx.database.TapDatabase
import com.oplus.nearx.database.TapDatabaseConfig
import dao.QuerySelector
import utils.LogUtils
import java.io.File
import java.util.concurrent.atomic.AtomicInteger

class EntityDBProvider(
    private val context: Context,
    private val configTrace: ConfigTrace
) : EntityProvider<CoreEntity> {

    private val tag = "EntityDBProvider"

    @Volatile
    private var database: TapDatabase? = null
    /**
     * Empty when the config path is empty; ensureDatabase then skips opening.
     */
    private var databaseName = fileName(configTrace.configPath())

    private fun fileName(filePath: String) = if (filePath.isEmpty()) "" else File(filePath).name

    /**
     * For keys a, b and "=", joining gives "a = ? and b" and the suffix completes it as "a = ? and
     * b = ?". The arguments follow the map's value order, and LIKE wraps each value as "%v%".
     * Callers pass only non-empty maps.
     */
    private fun buildSelection(selectorKey: String, selectorValue: Map<String, String>): QuerySelector {
        val whereClause =
            selectorValue.keys.joinToString(separator = " $selectorKey ? and ") { it } + " $selectorKey ?"
        if (selectorKey == "LIKE") {
            val selectionArgs = selectorValue.values.map { "%$it%" }.toTypedArray()
            return QuerySelector(selection = whereClause, selectionArgs = selectionArgs)
        }
        val selectionArgs = selectorValue.values.toTypedArray()
        return QuerySelector(selection = whereClause, selectionArgs = selectionArgs)
    }

    private fun buildSelector(params: QueryParams): QuerySelector {
        // Equal conditions take precedence over like conditions, which are never combined with
        // them; with neither, an empty selector is used.
        return if (!params.equalConditions().isNullOrEmpty()) {
            buildSelection("=", params.equalConditions())
        } else if (!params.likeConditions().isNullOrEmpty()) {
            buildSelection("LIKE", params.likeConditions())
        } else {
            QuerySelector()
        }
    }

    /**
     * Counts queries in flight, so closing waits for the last one.
     */
    private val activeQueries = AtomicInteger(0)

    fun queryEntities(queryParams: QueryParams): List<CoreEntity> {
        // When the state is unavailable, an empty list is returned without touching the database.
        if (!ConfigState.isAvailable(configTrace.state())) {
            return emptyList()
        }
        synchronized(this) {
            activeQueries.incrementAndGet()
        }
        return try {
            // This may leave the database null (no name or no file); the query then yields null,
            // which maps to an empty list.
            ensureDatabase()
            val list = database?.query(
                buildSelector(queryParams),
                CoreEntity::class.java
            )
            if (list.isNullOrEmpty()) {
                emptyList()
            } else {
                list.map {
                    // Each row is copied into a new entity with id 0 and columns data1 to data20
                    // read as strings.
                    CoreEntity(
                        id = 0,
                        data1 = it.getAsString("data1"),
                        data2 = it.getAsString("data2"),
                        data3 = it.getAsString("data3"),
                        data4 = it.getAsString("data4"),
                        data5 = it.getAsString("data5"),
                        data6 = it.getAsString("data6"),
                        data7 = it.getAsString("data7"),
                        data8 = it.getAsString("data8"),
                        data9 = it.getAsString("data9"),
                        data10 = it.getAsString("data10"),
                        data11 = it.getAsString("data11"),
                        data12 = it.getAsString("data12"),
                        data13 = it.getAsString("data13"),
                        data14 = it.getAsString("data14"),
                        data15 = it.getAsString("data15"),
                        data16 = it.getAsString("data16"),
                        data17 = it.getAsString("data17"),
                        data18 = it.getAsString("data18"),
                        data19 = it.getAsString("data19"),
                        data20 = it.getAsString("data20"),
                    )
                }
            }
        } catch (e: Exception) {
            LogUtils.e(tag, "queryEntities error ,message : ${e.message}")
            // Any failure, including failures in opening or querying, is logged and gives an empty
            // list.
            emptyList()
        } finally {
            synchronized(this) {
                // Runs under the same lock as the increment and openDatabase, so the database is
                // closed only when no other query is active.
                if (activeQueries.decrementAndGet() <= 0) {
                    closeDatabase()
                }
            }
        }
    }

    private fun ensureDatabase() {
        if (null == database && ConfigState.isAvailable(configTrace.state())) {
            // Re-reads the path from the trace on every open, so the name follows the latest
            // updateConfigPath.
            databaseName = fileName(configTrace.configPath())
            if (databaseName.isEmpty()) {
                return
            }
            val dbPath = context.getDatabasePath(databaseName)
            // Opening is skipped when the file is missing; a null path still proceeds to open.
            if (null != dbPath && !dbPath.exists()) {
                return
            }
            openDatabase()
        }
    }

    private fun openDatabase() {
        // Double-checked with the @Volatile field, so concurrent queries create only one instance.
        if (null == database) {
            synchronized(this) {
                if (null == database) {
                    database = TapDatabase(
                        context,
                        TapDatabaseConfig(
                            databaseName,
                            1, CoreEntity::class.java
                        )
                    )
                }
            }
        }
    }


    /**
     * Called only from queryEntities, while it holds the lock on this.
     */
    private fun closeDatabase() {
        database?.close()
        database = null
    }

    override fun onConfigChanged(configId: String, version: Int, filePath: String) {
        val fileName = fileName(filePath)
        // A path is looked up only for a non-empty file name that differs from the current
        // database name.
        val dbPath = if (fileName.isNotEmpty() && fileName != databaseName) {
            context.getDatabasePath(fileName)
        } else {
            null
        }
        if (dbPath == null || !dbPath.exists()) {
            // No new file exists and the version is -1: the observer is notified asynchronously
            // with 1 and the given path.
            if (version == -1) {
                Scheduler.execute(Runnable {
                    configTrace.observer().onFileChanged(configId, 1, File(filePath))
                })
            }
        } else {
            // The new file exists, so later opens target it.
            databaseName = fileName
        }
        // The trace is written only when the version or path actually differs.
        if (configTrace.version() != version || configTrace.configPath() != filePath) {
            configTrace.updateVersion(version)
            configTrace.updateConfigPath(filePath)
        }
    }
}
