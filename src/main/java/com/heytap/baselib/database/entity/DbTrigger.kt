/*
 * Builds the text of a SQLite CREATE TRIGGER statement from the values fixed at construction.
 * generateSql checks the required parts, maps the operation code through getOperationStr and joins
 * the pieces in SQL order.
 */
package com.heytap.baselib.database.entity

import android.text.TextUtils

/**
 * Builds the SQL statement that creates a trigger on a table.
 */
class DbTrigger(
    private val mName: String,
    private val mTableName: String,
    private val mWhen: String,
    private val mDoSql: String,
    private val isAfter: Boolean,
    private val mOperationType: Int
) {
    companion object {
        const val TYPE_INSERT = 0
        const val TYPE_UPDATE = 1
        const val TYPE_DELETE = 2
    }

    fun generateSql(): String? {
        if (TextUtils.isEmpty(mName) || TextUtils.isEmpty(mTableName) || TextUtils.isEmpty(mDoSql)) {
            return null
        }
        // Any code other than the three TYPE_ constants gives null here, so no statement is built.
        val operationStr = getOperationStr(mOperationType)
        if (TextUtils.isEmpty(operationStr)) {
            return null
        }

        val builder = StringBuilder()
        builder.apply {
            append("create trigger if not exists ")
            append(mName)
            append(if (isAfter) " after " else " before ")
            append(operationStr)
            append(mTableName)
            // The condition is copied verbatim and must include its own WHEN keyword. For example,
            // name t, table tb, after, TYPE_DELETE and body delete from x give create trigger if
            // not exists t after delete on tb for each row begin delete from x; end;
            if (!TextUtils.isEmpty(mWhen)) {
                append(" ")
                append(mWhen)
            }
            append(" for each row begin ")
            append(mDoSql)
            append("; end;")
        }
        return builder.toString()
    }

    private fun getOperationStr(operationType: Int): String? {
        var operationStr: String? = null
        when (operationType) {
            TYPE_INSERT -> operationStr = "insert on "
            TYPE_UPDATE -> operationStr = "update on "
            TYPE_DELETE -> operationStr = "delete on "
        }
        return operationStr
    }
}
