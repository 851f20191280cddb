/*
 * Declares the contract each storage backend implements: one-time setup with a mode, migration
 * from system preferences, and lookup of default or named SharedPreferences instances.
 */
package com.platform.store.core

import android.content.Context
import android.content.SharedPreferences

interface IPreferencesHelper {

    fun init(context: Context, isDebug: Boolean, mode: Int)

    fun migrationSharedPreferences(
        sourcePreferences: SharedPreferences,
        targetPreferences: SharedPreferences
    ): Boolean

    fun getDefaultSharedPreferences(context: Context): SharedPreferences

    fun getSharedPreferences(context: Context, fileName: String): SharedPreferences

}
