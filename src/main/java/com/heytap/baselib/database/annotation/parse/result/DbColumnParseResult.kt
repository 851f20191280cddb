package com.heytap.baselib.database.annotation.parse.result

/**
 * One parsed column: its name, the field's Java type and whether it is unique.
 */
class DbColumnParseResult(
    val columnName: String,
    val columnType: Class<*>?,
    val isUnique: Boolean = false,
    val addedVersion: Int = 1
)
