/*
 * Limits the sub-core tier to Wi-Fi by overriding isNetworkAllowed; when it returns false,
 * BaseUploadTask.run ends the task without querying or sending, and the events wait for a later
 * run.
 */
package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.storage.data.TrackCoreWifiBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask
import com.heytap.nearx.track.internal.utils.NetworkUtil

/**
 * Uploads the sub-core events of a module, on Wi-Fi only.
 */
internal class SubCoreUploadTask(moduleId: Long) : BaseUploadTask<TrackCoreWifiBean>(moduleId, TrackCoreWifiBean::class.java) {

    override fun isNetworkAllowed(): Boolean = NetworkUtil.isWifi(GlobalConfigHelper.application)
}
