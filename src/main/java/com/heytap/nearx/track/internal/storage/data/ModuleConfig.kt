package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.annotation.DbEntity
import com.heytap.baselib.database.annotation.DbFiled

/**
 * A module's upload settings: where its events go, its channel, and the properties added to the
 * upload head and to each event.
 */
@DbEntity(tableName = "module_config")
class ModuleConfig(
    var _id: Long = 0L,
    @DbFiled(dbColumnName = "module_id", isUnique = true) var moduleId: Long = 0L,
    @DbFiled(dbColumnName = "upload_url") var uploadUrl: String = "",
    @DbFiled(dbColumnName = "channel") var channel: String = "",
    @DbFiled(dbColumnName = "head_property") var headProperty: String = "",
    @DbFiled(dbColumnName = "event_property") var eventProperty: String = ""
)
