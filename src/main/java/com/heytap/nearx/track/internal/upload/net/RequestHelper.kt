package com.heytap.nearx.track.internal.upload.net

import com.heytap.nearx.track.internal.common.troublectrl.HealthChecker.HealthState
import com.heytap.nearx.track.internal.common.troublectrl.HealthLevel

/**
 * Requests of the upload flow besides the upload itself.
 */
internal object RequestHelper {
    /**
     * The health of the upload host for a module that has no state yet. The host answers nothing
     * about its health before the first upload, so a module starts healthy; failed uploads lower
     * the level through HealthChecker.updateHealthLevel.
     */
    fun applyForUpload(moduleId: Long, uploadHost: String): HealthState =
        HealthState(HealthLevel.HEALTH, System.currentTimeMillis())
}
