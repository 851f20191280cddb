/*
 * Parses with one strict, US-locale, GMT SimpleDateFormat per thread, since SimpleDateFormat is
 * not thread-safe.
 */
package com.heytap.store.util

import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * 解析 HTTP 响应头中的日期（RFC 1123 格式，GMT）。
 */
object OkHttpDate {

    private val format = object : ThreadLocal<SimpleDateFormat>() {
        override fun initialValue() = SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss 'GMT'", Locale.US).apply {
            isLenient = false
            timeZone = TimeZone.getTimeZone("GMT")
        }
    }

    /** 无法解析时返回 null */
    fun parse(value: String?): Date? {
        if (value.isNullOrEmpty()) return null
        val position = ParsePosition(0)
        val date = format.get()!!.parse(value, position)
        // The whole string must be consumed. Trailing text leaves position.index short and the
        // value is rejected, and a failed parse leaves the index at 0.
        return if (position.index == value.length) date else null
    }
}
