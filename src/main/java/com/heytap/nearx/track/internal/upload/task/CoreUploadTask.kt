package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.storage.data.TrackCoreAllNetBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask

/**
 * Uploads the core events of a module, on any network.
 */
internal class CoreUploadTask(moduleId: Long) : BaseUploadTask<TrackCoreAllNetBean>(moduleId, TrackCoreAllNetBean::class.java)
