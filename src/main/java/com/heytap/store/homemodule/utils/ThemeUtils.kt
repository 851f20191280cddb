package com.heytap.store.homemodule.utils

import android.content.Context
import android.graphics.Color
import android.view.View
import com.google.gson.Gson
import com.heytap.store.homemodule.data.ThemeInfo
import com.heytap.store.platform.tools.ContextGetterUtils
import android.os.Build

/**
 * Keeps the home page theme: the last one parsed is held in memory and saved, so the next start
 * shows it before the network answers.
 */
object ThemeUtils {
    private const val SP_NAME = "pf_home_theme"
    private const val KEY_INDEX_THEME = "index_theme"

    @Volatile
    private var themeInfo: ThemeInfo? = null

    /** Parses a colour such as "#FF0000"; a null, empty or bad value gives [default]. */
    @JvmStatic
    fun parseColorSafely(color: String?, default: Int = 0): Int {
        if (color.isNullOrBlank()) return default
        return try {
            Color.parseColor(color.trim())
        } catch (e: IllegalArgumentException) {
            default
        }
    }

    @JvmStatic
    fun saveIndexTheme(info: ThemeInfo) {
        themeInfo = info
        prefs()?.edit()?.putString(KEY_INDEX_THEME, Gson().toJson(info))?.apply()
    }

    /** The theme in memory, else the saved one, else an empty theme. */
    @JvmStatic
    fun getThemeInfo(): ThemeInfo {
        themeInfo?.let { return it }
        val saved = prefs()?.getString(KEY_INDEX_THEME, null)
        val info = saved?.let {
            try {
                Gson().fromJson(it, ThemeInfo::class.java)
            } catch (e: RuntimeException) {
                null
            }
        } ?: ThemeInfo()
        themeInfo = info
        return info
    }

    @JvmStatic
    fun getCachedIndexTheme(callback: (ThemeInfo) -> Unit) {
        callback(getThemeInfo())
    }

    @JvmStatic
    fun setForceDarkAllowed(allowed: Boolean, view: View?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) view?.isForceDarkAllowed = allowed
    }

    private fun prefs() = ContextGetterUtils.getApp()?.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
}
