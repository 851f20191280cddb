/*
 * Stores strings in one private SharedPreferences file. put with a null value removes the key, and
 * apply updates memory at once while the disk write happens asynchronously.
 */
package com.heytap.store.platform.tools

import android.content.Context
import android.content.SharedPreferences

/**
 * SharedPreferences 工具
 */
object SPUtils {

    private const val SP_NAME = "store_platform_sp"

    private val sp: SharedPreferences
        get() = ContextGetterUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)

    @JvmStatic
    @JvmOverloads
    fun getString(key: String, defValue: String = ""): String = sp.getString(key, defValue) ?: defValue

    @JvmStatic
    fun put(key: String, value: String?) {
        sp.edit().putString(key, value).apply()
    }
}
