package com.heytap.nearx.track.internal.storage.data

import com.heytap.baselib.database.annotation.DbEntity
import com.heytap.baselib.database.annotation.DbFiled

/**
 * A module that has recorded events, and when it was last used.
 */
@DbEntity(tableName = "module_id")
class ModuleIdData(
    var _id: Long = 0L,
    @DbFiled(dbColumnName = "module_id", isUnique = true) var moduleId: Long = 0L,
    @DbFiled(dbColumnName = "update_time") var updateTime: Long = System.currentTimeMillis()
)
