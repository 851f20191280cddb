/*
 * Implements the config store as a no-op: every query answers null through its callback, and every
 * write just calls its callback at once on the caller's thread, so no caller waits on a callback
 * that never comes.
 */
package com.heytap.nearx.track.internal.storage.db

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData
import com.heytap.nearx.track.internal.storage.db.dao.ITrackConfigDbIo

/**
 * Used while the user is locked and storage can't be opened: stores nothing and finds nothing.
 */
internal class EmptyTrackConfigDbIo : ITrackConfigDbIo {
    override fun queryModuleIds(callBack: (Set<Long>?) -> Unit) = callBack(null)

    override fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?) {
        callBack?.invoke(null)
    }

    override fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?) {
        callBack?.invoke()
    }

    override fun insertOrUpdateModuleIdData(data: ModuleIdData, callBack: (() -> Unit)?) {
        callBack?.invoke()
    }

    /**
     * One shared instance, built lazily on first use; it holds no state.
     */
    companion object {
        val instance: EmptyTrackConfigDbIo by lazy { EmptyTrackConfigDbIo() }
    }
}
