package com.heytap.baselib.database.annotation

/**
 * Marks a class as a table of [com.heytap.baselib.database.TapDatabase]. An empty tableName uses the
 * simple class name; addedVersion is the database version that brought the table in.
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbEntity(
    val tableName: String = "",
    val addedVersion: Int = 1,
    val indices: Array<Index> = []
)
