package com.heytap.baselib.database

/**
 * The database file name, its version and the [com.heytap.baselib.database.annotation.DbEntity]
 * classes that are its tables.
 */
class DbConfig(
    val name: String,
    val version: Int,
    val tables: Array<Class<*>>
)
