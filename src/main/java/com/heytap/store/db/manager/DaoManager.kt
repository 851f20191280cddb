/*
 * Creates and caches one DaoSession for the app's store_sdk.db database, building it lazily on the
 * first request.
 */
package com.heytap.store.db.manager

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper

/**
 * 商城本地库（store_sdk.db）的入口。
 */
object DaoManager {

    private const val DB_NAME = "store_sdk.db"
    private const val DB_VERSION = 1

    @Volatile
    private var session: DaoSession? = null

    @JvmStatic
    fun getDaoSession(context: Context): DaoSession =
        session ?: synchronized(this) {
            // Uses the application context so the cached helper does not hold on to the caller's
            // Activity.
            session ?: DaoSession(OpenHelper(context.applicationContext)).also { session = it }
        }

    private class OpenHelper(context: Context) : SQLiteOpenHelper(context, DB_NAME, null, DB_VERSION) {
        override fun onCreate(db: SQLiteDatabase) {
            db.execSQL(AnnounceBannersDao.CREATE_SQL)
        }

        override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
            // CREATE TABLE IF NOT EXISTS keeps existing rows, so an upgrade only adds the table
            // when it is absent.
            db.execSQL(AnnounceBannersDao.CREATE_SQL)
        }
    }
}
