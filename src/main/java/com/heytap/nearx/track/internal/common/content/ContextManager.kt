/*
 * Keeps one TrackContext per module id in a lazily created singleton. Lookups read the concurrent
 * map without locking and create missing contexts under the instance lock. Config and module-id
 * queries return their results through callbacks.
 */
package com.heytap.nearx.track.internal.common.content

import com.heytap.nearx.track.TrackContext
import com.heytap.nearx.track.internal.storage.TrackDbManager
import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import java.util.concurrent.ConcurrentHashMap

class ContextManager {
    companion object {
        val instance: ContextManager by lazy {
            ContextManager()
        }
    }

    private val trackContextMap = ConcurrentHashMap<Long, TrackContext>()

    // Creates the context once per module id and records the module id in the config database.
    private fun generateTrackContext(moduleId: Long): TrackContext {
        // Holding the lock across check, create and insert means two threads asking for a new id
        // create one context and one database write.
        synchronized(this) {
            if (trackContextMap[moduleId] == null) {
                val context = TrackContext(moduleId)
                trackContextMap.putIfAbsent(moduleId, context)
                val trackDbManager = TrackDbManager.instance
                trackDbManager.trackConfigDbIo.insertOrUpdateModuleIdData(ModuleIdData(
                    moduleId = moduleId
                ))
            }
            // The non-null assertion holds because this class only adds entries.
            return trackContextMap[moduleId]!!
        }
    }

    internal fun dropOverDueModuleId() {
    }

    internal fun getTrackContext(moduleId: Long): TrackContext {
        return trackContextMap[moduleId] ?: generateTrackContext(moduleId)
    }

    internal inline fun getTrackContextConfig(moduleId: Long, crossinline callback: (ModuleConfig?) -> Unit) {
        getTrackContext(moduleId).getConfig {
            callback.invoke(it)
        }
    }

    /**
     * Ids come from the config database rather than the in-memory map.
     */
    internal inline fun getTrackModuleIdList(crossinline callback: (Set<Long>?) -> Unit) {
        TrackDbManager.instance.trackConfigDbIo.queryModuleIds {
            callback.invoke(it)
        }
    }
}
