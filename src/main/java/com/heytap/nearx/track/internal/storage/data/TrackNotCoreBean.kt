package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.annotation.DbEntity
import com.heytap.baselib.database.annotation.DbFiled

/**
 * Non-core events, uploaded last and kept for a shorter time.
 */
@DbEntity(tableName = "track_not_core")
class TrackNotCoreBean(
    override var _id: Long = 0L,
    @DbFiled(dbColumnName = "event_type") override var eventType: String = "",
    @DbFiled(dbColumnName = "event_id") override var eventId: String = "",
    @DbFiled(dbColumnName = "event_time") override var eventTime: Long = 0L,
    @DbFiled(dbColumnName = "event_count") override var eventCount: Long = 1L,
    @DbFiled(dbColumnName = "access") override var access: String = "",
    @DbFiled(dbColumnName = "sequence_id", isUnique = true) override var sequenceId: String = "",
    @DbFiled(dbColumnName = "upload_try_count") override var uploadTryCount: Int = 0,
    @DbFiled(dbColumnName = "session_id") override var sessionId: String = "",
    @DbFiled(dbColumnName = "event_info") override var eventInfo: String = "",
    @DbFiled(dbColumnName = "event_ext_field") override var eventExtField: String = ""
) : ITrackMetaBean
