/*
 * An SQLiteException subtype carrying the message for a refused version downgrade.
 */
package com.heytap.baselib.database.utils

import android.database.sqlite.SQLiteException

class SQLiteDowngradeException(error: String) : SQLiteException(error)
