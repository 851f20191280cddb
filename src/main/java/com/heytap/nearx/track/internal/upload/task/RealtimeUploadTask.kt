package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.storage.data.TrackRealTimeBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask

/**
 * Uploads the realtime events of a module, right after they are stored.
 */
internal class RealtimeUploadTask(moduleId: Long) : BaseUploadTask<TrackRealTimeBean>(moduleId, TrackRealTimeBean::class.java)
