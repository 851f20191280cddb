/*
 * Reads single string values by key from the app_settings table of the well-being content provider
 * and parses them as Long. A missing provider, missing row, query error or non-numeric value ends
 * up as an empty string or 0L.
 */
package com.oplus.usagecalculate.utils

import android.annotation.SuppressLint
import android.content.Context
import android.net.Uri

object AppSettingsReader {

    /**
     * The authority is fixed once, from the OS version, when this object is first initialized.
     */
    private val AUTHORITY = ProviderAuthorityUtils.getWellBeingAuthority()
    private val AUTHORITY_URI = Uri.parse("content://$AUTHORITY")
    private val TABLE_SETTINGS_URI =
        Uri.withAppendedPath(AUTHORITY_URI, "app_settings")

    @SuppressLint("Range")
    private fun queryValue(context: Context, key: String): String {
        var result = ""
        try {
            val client = ProviderAuthorityUtils.acquireProviderClient(context, AUTHORITY_URI)
                ?: return result
            // The inner finally closes the client even when the query throws; the outer catch then
            // leaves the empty default.
            try {
                client.query(TABLE_SETTINGS_URI, arrayOf("value"), "key=?", arrayOf(key), null)
                    ?.use { cursor ->
                        if (cursor.moveToFirst()) {
                            result = cursor.getString(cursor.getColumnIndex("value"))
                        }
                    }
            } finally {
                client.close()
            }
            return result
        } catch (throwable: Throwable) {
        }
        return result
    }

    fun getPrivacyUserAgreeTime(context: Context): Long {
        return try {
            // A value that is not a valid number makes toLong throw, so the caller gets 0L.
            queryValue(context, "privacy_user_agree_time").toLong()
        } catch (throwable: Throwable) {
            0L
        }
    }

    fun getRestartTimeFromClose(context: Context): Long {
        return try {
            queryValue(context, "restart_time_from_close").toLong()
        } catch (throwable: Throwable) {
            0L
        }
    }
}
