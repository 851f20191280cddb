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

    private const val DAY_MS = 24 * 60 * 60 * 1000L

    /** 剩余时长是否超过一天（用于倒计时显示“X天X小时”还是“时:分:秒”） */
    @JvmStatic
    fun getTimeDay(millis: Long): Boolean = millis > DAY_MS

    /** 倒计时文案 HH:mm:ss，小时可超过 24 */
    @JvmStatic
    fun getTime2(millis: Long): String {
        val totalSeconds = (millis / 1000).coerceAtLeast(0)
        return String.format(Locale.US, "%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60)
    }

    /** 超过一天的倒计时文案，如 2天6小时 */
    @JvmStatic
    fun getTime5(millis: Long): String {
        val safe = millis.coerceAtLeast(0)
        val days = safe / DAY_MS
        val hours = safe % DAY_MS / (60 * 60 * 1000L)
        return "${days}天${hours}小时"
    }

    /** 时间戳（毫秒）格式化为 MM月dd日 HH:mm */
    @JvmStatic
    fun formatTimeForMDHM(time: Long): String = SimpleDateFormat("MM月dd日 HH:mm", Locale.getDefault()).format(Date(time))
}
