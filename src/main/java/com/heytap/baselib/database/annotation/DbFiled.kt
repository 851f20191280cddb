package com.heytap.baselib.database.annotation

/**
 * Marks a field as a column. An empty dbColumnName uses the field name; a unique column is also
 * not null, except one that an upgrade adds, which SQLite can't add with those constraints.
 */
@Target(AnnotationTarget.FIELD)
@Retention(AnnotationRetention.RUNTIME)
annotation class DbFiled(
    val dbColumnName: String = "",
    val isUnique: Boolean = false,
    val addedVersion: Int = 1
)
