package com.heytap.nearx.track.internal.upload.task

import com.heytap.nearx.track.internal.storage.data.TrackNotCoreBean
import com.heytap.nearx.track.internal.upload.task.dao.BaseUploadTask

/**
 * Uploads the non-core events of a module.
 */
internal class NotCoreUploadTask(moduleId: Long) : BaseUploadTask<TrackNotCoreBean>(moduleId, TrackNotCoreBean::class.java)
