package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.annotation.DbEntity
import com.heytap.baselib.database.annotation.DbFiled

/**
 * Upload accounting of one time span: events posted, requests that succeeded and failed, and why
 * they failed.
 */
@DbEntity(tableName = "track_account")
class TrackAccountData(
    var _id: Long = 0L,
    @DbFiled(dbColumnName = "start_time") var startTime: Long = 0L,
    @DbFiled(dbColumnName = "end_time") var endTime: Long = 0L,
    @DbFiled(dbColumnName = "post_count") var postCount: Long = 0L,
    @DbFiled(dbColumnName = "success_request_count") var successRequestCount: Long = 0L,
    @DbFiled(dbColumnName = "fail_request_count") var failRequestCount: Long = 0L,
    @DbFiled(dbColumnName = "fail_request_reason") var failRequestReason: String? = null
)
