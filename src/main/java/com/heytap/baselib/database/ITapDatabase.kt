package com.heytap.baselib.database

import android.content.ContentValues
import com.heytap.baselib.database.param.QueryParam

/**
 * Operations on the tables of a [TapDatabase]; each table is named by its entity class.
 */
interface ITapDatabase {

    enum class InsertType {
        TYPE_INSERT_IGNORE_ON_CONFLICT,
        TYPE_INSERT_REPLACE_ON_CONFLICT
    }

    /** Inserts the entities (all of one class); returns the row id of each, -1 where none was written. */
    fun insert(entities: List<*>, type: InsertType): Array<Long>

    /** The rows matching the query, as entities of the class; an empty list when none match. */
    fun <T> query(param: QueryParam, clazz: Class<T>): List<T>

    /** Deletes the rows matching where; returns how many were deleted. */
    fun delete(where: String?, clazz: Class<*>): Int

    /** Updates the rows matching where; returns how many were updated. */
    fun update(values: ContentValues, where: String?, clazz: Class<*>): Int

    /** The number of rows matching where. */
    fun queryDataCount(clazz: Class<*>, where: String?): Int
}
