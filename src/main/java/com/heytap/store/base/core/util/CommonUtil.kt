package com.heytap.store.base.core.util

import android.content.res.Configuration
import android.view.MotionEvent
import com.heytap.store.platform.tools.ContextGetterUtils
import kotlin.math.sqrt

/**
 * 零散的通用方法。
 */
object CommonUtil {

    /** 系统当前是否深色模式 */
    @JvmStatic
    fun isDarkTheme(): Boolean =
        ContextGetterUtils.getApp().resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK ==
            Configuration.UI_MODE_NIGHT_YES

    /** 两指间的距离（少于两指为 0） */
    @JvmStatic
    fun spacing(event: MotionEvent): Float {
        if (event.pointerCount < 2) return 0f
        val x = event.getX(0) - event.getX(1)
        val y = event.getY(0) - event.getY(1)
        return sqrt(x * x + y * y)
    }
}
