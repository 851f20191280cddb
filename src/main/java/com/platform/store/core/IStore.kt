package com.platform.store.core

import android.content.SharedPreferences

/**
 * Key-value store handed out by [StoreFactory]; [StoreProxy] backs it with a SharedPreferences
 * (the framework one or an MMKV instance).
 */
interface IStore {

    fun <T> getValue(key: String?, defValue: Any, clazz: Class<T>): Any?

    fun putValue(key: String?, value: Any?)

    fun clear()

    fun contains(key: String?): Boolean

    fun getAll(): Map<String, *>

    fun getBoolean(key: String?, defValue: Boolean): Boolean

    fun getFloat(key: String?, defValue: Float): Float

    fun getInt(key: String?, defValue: Int): Int

    fun getLong(key: String?, defValue: Long): Long

    fun getString(key: String?, defValue: String?): String?

    fun getStringSet(key: String?, defValues: Set<String?>?): Set<String>?

    fun putBoolean(key: String?, value: Boolean?)

    fun putFloat(key: String?, value: Float?)

    fun putInt(key: String?, value: Int?)

    fun putLong(key: String?, value: Long?)

    fun putString(key: String?, value: String?)

    fun putStringSet(key: String?, value: Set<String?>?)

    fun registerOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?)

    fun remove(key: String?)

    fun unregisterOnSharedPreferenceChangeListener(listener: SharedPreferences.OnSharedPreferenceChangeListener?)
}
