/*
 * Stateless helpers: color parsing with a fallback, per-view force-dark control, and reading the
 * cached home theme from the private preferences file store_sdk_theme.
 */
package com.heytap.store.util

import android.content.Context
import android.graphics.Color
import android.os.Build
import android.view.View
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils

/**
 * 商城 SDK 首页主题的缓存读取与颜色工具。
 */
object ThemeUtil {

    private const val SP_NAME = "store_sdk_theme"
    private const val KEY_HOME_THEME = "home_theme"

    /** 颜色串（#RRGGBB 等）解析失败时用 default */
    @JvmStatic
    fun parseColorSafely(color: String?, default: Int): Int = try {
        // Null or empty skips parsing; a string that parseColor rejects, such as "#12", yields
        // default through the catch.
        if (color.isNullOrEmpty()) default else Color.parseColor(color)
    } catch (e: IllegalArgumentException) {
        default
    }

    /** 系统强制深色时这些 View 是否允许被反色 */
    @JvmStatic
    fun setForceDarkAllowed(allowed: Boolean, vararg views: View?) {
        // isForceDarkAllowed exists from Android Q on, so older versions return at once; null
        // views are skipped.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) return
        views.forEach { it?.isForceDarkAllowed = allowed }
    }

    /** 上次保存的首页主题，没有时为默认主题 */
    @JvmStatic
    fun getCachedHomeTheme(callback: (ThemeInfo) -> Unit) {
        // Runs synchronously and calls the callback before returning. A missing key, or JSON that
        // fails to parse, yields a new ThemeInfo.
        val json = ContextGetterUtils.getApp().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE)
            .getString(KEY_HOME_THEME, null)
        val cached = try {
            if (json.isNullOrEmpty()) null else GsonUtils.fromJson(json, ThemeInfo::class.java)
        } catch (e: Exception) {
            null
        }
        callback(cached ?: ThemeInfo())
    }
}
