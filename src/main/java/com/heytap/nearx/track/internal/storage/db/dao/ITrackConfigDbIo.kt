/*
 * Declares the storage contract for track module configuration: reading the known module ids and
 * one module's config, and inserting or updating configs and module id records, with results
 * passed to callbacks.
 */
package com.heytap.nearx.track.internal.storage.db.dao

import com.heytap.nearx.track.internal.storage.data.ModuleConfig
import com.heytap.nearx.track.internal.storage.data.ModuleIdData

/**
 * Track 配置信息数据库操作类
 *
 */
interface ITrackConfigDbIo {

    fun queryModuleIds(callBack: (Set<Long>?) -> Unit)

    fun queryModuleConfig(moduleId: Long, callBack: ((ModuleConfig?) -> Unit)?)

    fun insertOrUpdateModuleConfig(config: ModuleConfig, callBack: (() -> Unit)?)

    fun insertOrUpdateModuleIdData(data: ModuleIdData, callBack: (() -> Unit)? = null)

}
