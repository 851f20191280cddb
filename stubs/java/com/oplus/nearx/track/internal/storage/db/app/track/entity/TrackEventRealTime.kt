// Stand-in for a table of the OPlus NearX track SDK, which no registry serves: events uploaded at once.
package com.oplus.nearx.track.internal.storage.db.app.track.entity

import bean.TrackEventBean
import com.heytap.baselib.database.annotation.DbEntity

@DbEntity(tableName = "track_event_realtime")
class TrackEventRealTime : TrackEventBean()
