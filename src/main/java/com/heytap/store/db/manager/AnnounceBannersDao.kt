/*
 * Reads and writes ANNOUNCE_BANNERS through the SQLiteOpenHelper it is given, mapping each row to
 * an AnnounceBanners by column name. The helper runs the companion's CREATE_SQL to make the table,
 * and TABLE names it for queries. loadAll returns every row, and insert adds one row and writes
 * the new key back into the entity.
 */
package com.heytap.store.db.manager

import android.content.ContentValues
import android.database.sqlite.SQLiteOpenHelper
import com.heytap.store.db.entity.main.AnnounceBanners

/**
 * ANNOUNCE_BANNERS 表的读写。
 */
class AnnounceBannersDao(private val helper: SQLiteOpenHelper) {

    fun loadAll(): List<AnnounceBanners> {
        val result = ArrayList<AnnounceBanners>()
        // Selects all columns with no filter, ordered by _id ascending. use closes the cursor even
        // if a column lookup throws.
        helper.readableDatabase.query(TABLE, null, null, null, null, null, "_id").use { c ->
            while (c.moveToNext()) {
                result.add(AnnounceBanners().apply {
                    // getColumnIndexOrThrow throws IllegalArgumentException if a named column is
                    // missing from the result.
                    id = c.getLong(c.getColumnIndexOrThrow("_id"))
                    announceId = c.getLong(c.getColumnIndexOrThrow("ANNOUNCE_ID"))
                    url = c.getString(c.getColumnIndexOrThrow("URL"))
                    link = c.getString(c.getColumnIndexOrThrow("LINK"))
                    seq = c.getInt(c.getColumnIndexOrThrow("SEQ"))
                    isLogin = c.getInt(c.getColumnIndexOrThrow("IS_LOGIN"))
                    beginAt = c.getLong(c.getColumnIndexOrThrow("BEGIN_AT"))
                    endAt = c.getLong(c.getColumnIndexOrThrow("END_AT"))
                })
            }
        }
        return result
    }

    fun insert(entity: AnnounceBanners): Long {
        val values = ContentValues().apply {
            // id is not written, so the AUTOINCREMENT _id column assigns the key.
            put("ANNOUNCE_ID", entity.announceId)
            put("URL", entity.url)
            put("LINK", entity.link)
            put("SEQ", entity.seq)
            put("IS_LOGIN", entity.isLogin)
            put("BEGIN_AT", entity.beginAt)
            put("END_AT", entity.endAt)
        }
        // insert returns the new row id, or -1 on error, and that value is copied into entity.id
        // in either case.
        return helper.writableDatabase.insert(TABLE, null, values).also { entity.id = it }
    }

    companion object {
        const val TABLE = "ANNOUNCE_BANNERS"
        const val CREATE_SQL = "CREATE TABLE IF NOT EXISTS ANNOUNCE_BANNERS (_id INTEGER PRIMARY KEY AUTOINCREMENT, " +
            "ANNOUNCE_ID INTEGER, URL TEXT, LINK TEXT, SEQ INTEGER, IS_LOGIN INTEGER, BEGIN_AT INTEGER, END_AT INTEGER)"
    }
}
