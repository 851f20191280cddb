package com.heytap.baselib.database;

import android.content.ContentValues;

import com.heytap.baselib.database.param.QueryParam;

import java.util.List;

/**
 * Operations on the tables of a {@link TapDatabase}; each table is named by its entity class.
 */
public interface ITapDatabase {

    enum InsertType {
        TYPE_INSERT_IGNORE_ON_CONFLICT,
        TYPE_INSERT_REPLACE_ON_CONFLICT
    }

    /** Inserts the entities (all of one class); returns the row id of each, -1 where none was written. */
    Long[] insert(List<?> entities, InsertType type);

    /** The rows matching the query, as entities of the class; an empty list when none match. */
    <T> List<T> query(QueryParam param, Class<T> clazz);

    /** Deletes the rows matching where; returns how many were deleted. */
    int delete(String where, Class<?> clazz);

    /** Updates the rows matching where; returns how many were updated. */
    int update(ContentValues values, String where, Class<?> clazz);

    /** The number of rows matching where. */
    int queryDataCount(Class<?> clazz, String where);
}
