/*
 * Hands out the tracking database accessors: one config store, plus one data store per module id.
 * In the main process it uses the Main IO classes; in other processes it uses the process proxy
 * classes. While the user is locked, getModuleTrackDbIO and trackConfigDbIo return empty
 * implementations without caching them, so the real store is picked up on a later call after
 * unlock. Stores that are created are kept in concurrent maps keyed by module id and reused on
 * later calls.
 */
package com.heytap.nearx.track.internal.storage

import com.heytap.nearx.track.internal.extension.isUserUnlocked
import com.heytap.nearx.track.internal.storage.db.EmptyTrackConfigDbIo
import com.heytap.nearx.track.internal.storage.db.EmptyTrackDataDbIO
import com.heytap.nearx.track.internal.storage.db.TrackConfigDbMainIo
import com.heytap.nearx.track.internal.storage.db.TrackConfigDbProcessIoProxy
import com.heytap.nearx.track.internal.storage.db.TrackDataDbMainIO
import com.heytap.nearx.track.internal.storage.db.TrackDataDbProcessIOProxy
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo
import com.heytap.nearx.track.internal.storage.db.dao.ITrackDataDbIO
import com.heytap.nearx.track.internal.utils.ProcessUtil
import java.util.concurrent.ConcurrentHashMap

internal class TrackDbManager private constructor() {
    private val trackConfigMainDb: TrackConfigDbMainIo by lazy {
        TrackConfigDbMainIo()
    }
    private val trackConfigProcessDb: TrackConfigDbProcessIoProxy by lazy { TrackConfigDbProcessIoProxy() }

    /**
     * Resolved once on first access, so the main-or-other-process choice is fixed for the life of
     * the manager.
     */
    private val trackConfigDb: ITrackConfigDbIo by lazy {
        if (ProcessUtil.isMainProcess()) {
            trackConfigMainDb
        } else {
            trackConfigProcessDb
        }
    }

    /**
     * Main-process data stores, which getModuleTrackDbMainIO also returns directly without a
     * process or lock check.
     */
    private val tapDatabaseMainMap: ConcurrentHashMap<Long, TrackDataDbMainIO> = ConcurrentHashMap(2)
    private val moduleTrackDbIOMap = ConcurrentHashMap<Long, ITrackDataDbIO>()

    /**
     * Synchronized so that threads missing the cache for the same module id create only one store;
     * for example, the first call for module 5 creates and caches it, and a second call returns
     * the cached one.
     */
    @Synchronized
    private fun generateTrackDbIOTrack(moduleId: Long): ITrackDataDbIO {
        if (moduleTrackDbIOMap[moduleId] == null) {
            moduleTrackDbIOMap.putIfAbsent(moduleId, if (ProcessUtil.isMainProcess()) getModuleTrackDbMainIO(moduleId) else TrackDataDbProcessIOProxy(moduleId))
        }
        return moduleTrackDbIOMap[moduleId]!!
    }

    internal fun getModuleTrackDbIO(moduleId: Long): ITrackDataDbIO {
        return if (isUserUnlocked()) {
            // Reads the map without locking; only a miss goes through the synchronized generator.
            moduleTrackDbIOMap[moduleId] ?: generateTrackDbIOTrack(moduleId)
        } else EmptyTrackDataDbIO.instance
    }

    /**
     * Creates and caches one TrackDataDbMainIO per module id on first request, then returns the
     * cached one.
     */
    fun getModuleTrackDbMainIO(moduleId: Long): TrackDataDbMainIO {
        var tapDatabaseMain = tapDatabaseMainMap[moduleId]
        if (tapDatabaseMain == null) {
            tapDatabaseMain = TrackDataDbMainIO(moduleId)
            tapDatabaseMainMap[moduleId] = tapDatabaseMain
        }
        return tapDatabaseMain
    }

    internal val trackConfigDbIo: ITrackConfigDbIo
        get() {
            return if (isUserUnlocked()) trackConfigDb else EmptyTrackConfigDbIo.instance
        }

    /**
     * Always the main-process config store, bypassing both the lock check and the process choice.
     */
    internal val trackConfigDbMainIo: TrackConfigDbMainIo
        get() {
            return trackConfigMainDb
        }

    companion object {

        /**
         * 单例
         */
        val instance by lazy { TrackDbManager() }
    }
}
