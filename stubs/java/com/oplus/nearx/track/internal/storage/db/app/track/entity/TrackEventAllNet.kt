// Stand-in for a table of the OPlus NearX track SDK, which no registry serves: events uploaded on a timer, on any network.
package com.oplus.nearx.track.internal.storage.db.app.track.entity

import bean.TrackEventBean
import com.heytap.baselib.database.annotation.DbEntity

@DbEntity(tableName = "track_event_all_net")
class TrackEventAllNet : TrackEventBean()
