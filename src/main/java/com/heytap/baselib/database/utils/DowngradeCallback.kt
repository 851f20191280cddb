/*
 * Refuses every version downgrade by throwing SQLiteDowngradeException that names both versions;
 * subclasses may override onDowngrade.
 */
package com.heytap.baselib.database.utils

import androidx.sqlite.db.SupportSQLiteDatabase

open class DowngradeCallback {
    open fun onDowngrade(database: SupportSQLiteDatabase, oldVersion: Int, newVersion: Int) {
        throw SQLiteDowngradeException("Can't downgrade database from version " +
                oldVersion + " to " + newVersion)
    }
}
