package com.heytap.store.base.core.util

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 时间格式化。
 */
object TimeUtil {

    /** 当前时间，如 20240101_120000，用于文件名 */
    @JvmStatic
    fun currentDateString(): String = SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(Date())

    /** 毫秒时长格式化为 mm:ss，超过一小时为 HH:mm:ss */
    @JvmStatic
    fun getTimeMs(millis: Int): String {
        val totalSeconds = (millis / 1000).coerceAtLeast(0)
        val hours = totalSeconds / 3600
        val minutes = totalSeconds % 3600 / 60
        val seconds = totalSeconds % 60
        return if (hours > 0) String.format(Locale.US, "%02d:%02d:%02d", hours, minutes, seconds)
        else String.format(Locale.US, "%02d:%02d", minutes, seconds)
    }
}
