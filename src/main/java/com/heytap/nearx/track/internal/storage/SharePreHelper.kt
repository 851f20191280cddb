/*
 * Gives the tracking code a key-value store backed by a private SharedPreferences file. While the
 * user is locked, it hands out a do-nothing store instead. trackSp chooses between the lazily
 * built real store and the shared empty store each time it is read, so a caller that keeps the
 * returned object keeps whichever one it got. The real store routes every write through one editor
 * that is created once; puts are saved with asynchronous apply, while removal uses commit. The
 * empty store drops every write and returns the caller's default from every getter.
 */
package com.heytap.nearx.track.internal.storage

import android.content.Context
import android.content.SharedPreferences
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.isUserUnlocked

internal object SharePreHelper {
    private const val TABLE_NAME_TRACK = "track_sp"

    /**
     * Built only on first access while unlocked, so the preference file is not opened before
     * unlock; GlobalConfigHelper.application must be set by then.
     */
    private val trackSpIO: ISharePreIO by lazy { SharePreIO(GlobalConfigHelper.application, TABLE_NAME_TRACK) }

    /**
     * Evaluated on every read: a getInt("k", 0) before unlock returns 0, and the same call after
     * unlock returns the stored value.
     */
    internal val trackSp: ISharePreIO
        get() = if (isUserUnlocked()) trackSpIO else EmptySharePreIO.instance

    private class SharePreIO(context: Context, tableName: String) : ISharePreIO {

        private val sharedPreference: SharedPreferences = context.getSharedPreferences(tableName, Context.MODE_PRIVATE)
        /**
         * Shared by all writes; each put is followed at once by apply or commit, so edits do not
         * build up across calls.
         */
        private val editor = sharedPreference.edit()

        /**
         * Per SharedPreferences, a null value removes the key rather than storing null.
         */
        override fun apply(key: String, value: String?) {
            editor.putString(key, value).apply()
        }

        /**
         * Unlike the put methods, removal uses commit, which writes synchronously on the calling
         * thread.
         */
        override fun removeKey(key: String) {
            editor.remove(key)
            editor.commit()
        }

        override fun apply(key: String, value: Int) {
            editor.putInt(key, value).apply()
        }

        override fun apply(key: String, value: Long) {
            editor.putLong(key, value).apply()
        }

        override fun apply(key: String, value: Float) {
            editor.putFloat(key, value).apply()
        }

        /**
         * A null set removes the key, as with putString.
         */
        override fun apply(key: String, value: Set<String>?) {
            editor.putStringSet(key, value).apply()
        }

        override fun apply(key: String, value: Boolean) {
            editor.putBoolean(key, value).apply()
        }

        override fun getBoolean(key: String, def: Boolean): Boolean {
            return sharedPreference.getBoolean(key, def)
        }

        override fun getFloat(key: String, def: Float): Float {
            return sharedPreference.getFloat(key, def)
        }

        override fun getInt(key: String, def: Int): Int {
            return sharedPreference.getInt(key, def)
        }

        override fun getLong(key: String, def: Long): Long {
            return sharedPreference.getLong(key, def)
        }

        override fun getString(key: String, def: String?): String? {
            return sharedPreference.getString(key, def)
        }

        override fun getStringSet(key: String, def: Set<String>?): Set<String>? {
            return sharedPreference.getStringSet(key, def)
        }

    }

    /**
     * Returned while the user is locked: writes and removals are dropped, and every getter returns
     * def unchanged.
     */
    private class EmptySharePreIO : ISharePreIO {
        override fun apply(key: String, value: String?) {
        }

        override fun apply(key: String, value: Int) {
        }

        override fun apply(key: String, value: Long) {
        }

        override fun apply(key: String, value: Float) {
        }

        override fun apply(key: String, value: Set<String>?) {
        }

        override fun apply(key: String, value: Boolean) {
        }

        override fun removeKey(key: String) {
        }

        override fun getBoolean(key: String, def: Boolean): Boolean {
            return def
        }

        override fun getFloat(key: String, def: Float): Float {
            return def
        }

        override fun getInt(key: String, def: Int): Int {
            return def
        }

        override fun getLong(key: String, def: Long): Long {
            return def
        }

        override fun getString(key: String, def: String?): String? {
            return def
        }

        override fun getStringSet(key: String, def: Set<String>?): Set<String>? {
            return def
        }

        companion object {

            /**
             * One shared instance, created lazily on first use.
             */
            val instance: EmptySharePreIO by lazy { EmptySharePreIO() }
        }
    }
}
