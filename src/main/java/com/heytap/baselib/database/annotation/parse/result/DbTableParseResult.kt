package com.heytap.baselib.database.annotation.parse.result

import androidx.annotation.RestrictTo
import com.heytap.baselib.database.annotation.Index

/**
 * Holds what was parsed for one table. RestrictTo keeps it within this library group, and internal
 * keeps it within this module.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
internal class DbTableParseResult {
    /**
     * tableName
     */
    var tableName: String? = null
    /**
     * When this table was added by version update,the addedVersion is the new version.
     */
    var addedVersion = 0
    /**
     * indices in this table
     */
    var indices: Array<Index> = arrayOf()
}
