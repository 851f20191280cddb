package com.heytap.store.homemodule.data

import android.graphics.Color
import android.text.TextUtils
import androidx.annotation.Keep

/**
 * The home page's skin: page background and text colours, the pull-to-refresh background and the
 * top tab colours. Made from the theme module (advert 210002), whose first module's style and
 * header carry the colours.
 */
@Keep
class ThemeInfo {
    var pageBgColor: String = ""
    var pageTextColor: String = ""
    var refreshBgUrl: String = ""
    var refreshBgColor: String = ""
    private var tabIndicatorColor: String = ""

    /** True when the theme gives a refresh background picture or colour. */
    fun hasRefreshBgTheme() = !TextUtils.isEmpty(refreshBgUrl) || !TextUtils.isEmpty(refreshBgColor)

    /** Light (white) top-bar icons in dark mode, or over a dark theme background. */
    fun useLightIcon(isDarkMode: Boolean): Boolean {
        if (isDarkMode) return true
        if (TextUtils.isEmpty(pageBgColor)) return false
        return try {
            val c = Color.parseColor(pageBgColor)
            val luminance = (0.299 * Color.red(c) + 0.587 * Color.green(c) + 0.114 * Color.blue(c)) / 255
            luminance < 0.5
        } catch (e: IllegalArgumentException) {
            false
        }
    }

    /** Text and indicator colours for the root tabs, or null for the normal style. */
    fun getTabColorArray(isDarkMode: Boolean): Array<String>? {
        if (isDarkMode || TextUtils.isEmpty(pageTextColor)) return null
        return arrayOf(pageTextColor, if (TextUtils.isEmpty(tabIndicatorColor)) pageTextColor else tabIndicatorColor)
    }

    companion object {
        fun fromHomeResponseData(data: HomeResponseData?) = ThemeInfo().apply {
            val module = data?.data?.firstOrNull() ?: return@apply
            module.styleInfo?.let { style ->
                pageBgColor = style.backgroundColor
                refreshBgColor = style.backgroundColor
                refreshBgUrl = style.backgroundPic
            }
            module.headerInfo?.let { header ->
                pageTextColor = header.colorTitle
                tabIndicatorColor = header.colorTitle
            }
        }
    }
}
