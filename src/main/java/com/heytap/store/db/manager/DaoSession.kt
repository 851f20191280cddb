/*
 * Groups the table DAOs that share one SQLiteOpenHelper.
 */
package com.heytap.store.db.manager

import android.database.sqlite.SQLiteOpenHelper

/**
 * 商城本地库中各表的 DAO。
 */
class DaoSession(helper: SQLiteOpenHelper) {
    val announceBannersDao = AnnounceBannersDao(helper)
}
