package com.heytap.store.base.core.util

import android.content.Context
import android.content.res.Configuration

/**
 * 界面是否处于深色模式。
 */
object ThemeHelper {

    @JvmStatic
    fun isNightModel(context: Context?): Boolean {
        context ?: return false
        return context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK == Configuration.UI_MODE_NIGHT_YES
    }
}
