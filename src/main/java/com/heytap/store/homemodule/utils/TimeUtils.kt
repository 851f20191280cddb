/*
 * Formats millisecond durations as zero-padded hour, minute and second text, optionally with days
 * and Chinese unit suffixes.
 */
package com.heytap.store.homemodule.utils

object TimeUtils {

    private const val SECOND_TIME: Long = 1000

    /**
     * 根据毫秒数来显示当前时间
     *
     * @param hm  是否显示时分格式
     * @param hms 是否显示时分秒格式
     * @param ms  是否显示分秒格式（小时数大于0时显示时分秒）
     * @param withUnit 是否显示后缀
     * @return 时间（天时分格式）
     */
    fun getTime1(
        time: Long,
        hm: Boolean,
        hms: Boolean,
        ms: Boolean,
        withUnit: Boolean
    ): String {
        // Truncates to whole seconds, then splits off days, hours and minutes; hm takes priority
        // over hms, and hms over ms. For example, 90061000 ms with withUnit gives "1天01时01分01秒".
        var allSecond = time / SECOND_TIME
        val day = allSecond / (24 * 3600)
        allSecond %= (24 * 3600).toLong()
        val hourValue = allSecond / 3600
        val hour = if (hourValue < 10) "0$hourValue" else "$hourValue"
        allSecond %= (3600).toLong()
        val minValue = allSecond / 60
        val min = if (minValue < 10) "0$minValue" else "$minValue"
        allSecond %= (60).toLong()
        val sec = if (allSecond < 10) "0$allSecond" else "$allSecond"
        return if (hm) {
            "$hour:$min"
        } else if (hms) {
            "$hour:$min:$sec"
        } else if (ms) {
            // ms leaves out the hour field only when hours are 0, and the hm, hms and ms forms
            // never show days.
            if (hourValue > 0) "$hour:$min:$sec" else "$min:$sec"
        } else {
            if (day > 0) {
                if (withUnit) {
                    "${day}天${hour}时${min}分${sec}秒"
                } else {
                    "${day}天$hour:$min:$sec"
                }
            } else {
                if (withUnit) {
                    "${hour}时${min}分${sec}秒"
                } else {
                    "$hour:$min:$sec"
                }
            }
        }
    }


    fun getTime3(time: Long): String {
        var allSecond = time / SECOND_TIME
        val day = allSecond / (24 * 3600)
        allSecond %= (24 * 3600).toLong()
        var hour = allSecond / 3600
        // Here days are folded into hours, so 90000000 ms becomes "25:00:00".
        if (day >= 1) {
            hour += day * 24
        }
        val hs = if (hour < 10) "0$hour" else "$hour"
        allSecond %= (3600).toLong()
        val minValue = allSecond / 60
        val min = if (minValue < 10) "0$minValue" else "$minValue"
        allSecond %= (60).toLong()
        val sec = if (allSecond < 10) "0$allSecond" else "$allSecond"
        return if (day > 0) {
            "$hs:$min:$sec"
        } else {
            "$hs:$min:$sec"
        }
    }

    /**
     * Gives the days-and-units form, for example "01时01分01秒" when there are no days.
     */
    fun getTimeWithUnit(time: Long): String {
        return getTime1(time, hm = false, hms = false, ms = false, withUnit = true)
    }

}
