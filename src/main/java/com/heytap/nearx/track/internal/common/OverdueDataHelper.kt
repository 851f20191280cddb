package com.heytap.nearx.track.internal.common

import com.heytap.nearx.track.internal.cloudctrl.SDKConfigService
import com.heytap.nearx.track.internal.common.content.ContextManager
import com.heytap.nearx.track.internal.storage.TrackDbManager

/**
 * Drops the stored events that are older than the configured keep times, for every module.
 */
object OverdueDataHelper {
    fun clearOverdueData() {
        val config = SDKConfigService.getInstance()
        ContextManager.instance.getTrackModuleIdList { moduleIds ->
            moduleIds?.forEach {
                val dbIO = TrackDbManager.instance.getModuleTrackDbIO(it)
                dbIO.clearOverdueData(config.overdueTime)
                dbIO.clearOverdueNotCoreData(config.notCoreOverdueTime)
            }
        }
    }
}
