/*
 * Reads, writes and removes events in the system calendar through the CalendarContract provider,
 * using one shared instance from getInstance. Each public call first checks that both calendar
 * permissions are held. Only insertCalendarEvent asks for them, through the given fragment with
 * REQUEST_CODE_PERMISSION, and it still fails the current call with CODE_NO_PERMISSION, so the
 * caller must call again after the grant. Lookups go by exact title, inserts go into the first
 * calendar listed, and deletes go by event id.
 */
package com.heytap.store.base.core.util.calendar

import android.Manifest
import android.app.Activity
import android.content.ContentValues
import android.content.Context
import android.content.pm.PackageManager
import android.provider.CalendarContract
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.util.calendar.bean.CalendarBean
import com.heytap.store.platform.tools.GsonUtils
import java.util.TimeZone

/**
 * 系统日历的提醒事件：按标题查询、写入（带提醒）、按 id 删除。没有日历权限时先申请（请求码 106）。
 */
class CalendarProxy private constructor() {

    fun getCalendarRemind(activity: Activity?, calendarJson: String?, callBack: ICalendarStatuCallBack?) {
        val context = activity ?: return
        if (!hasPermission(context)) {
            callBack?.onFail(CODE_NO_PERMISSION, "no calendar permission")
            return
        }
        val bean = parse(calendarJson)
        // A null or malformed JSON string parses to null and lands here as CODE_BAD_DATA, just
        // like a missing title.
        if (bean?.title.isNullOrEmpty()) {
            callBack?.onFail(CODE_BAD_DATA, "no title")
            return
        }
        // Success with "" means no live event has that title; otherwise the id of the first match
        // is passed as text.
        callBack?.onSuccess(findEventId(context, bean!!.title)?.toString() ?: "")
    }

    fun insertCalendarEvent(fragment: Fragment?, infoMap: Map<String, String?>, callBack: ICalendarDataCallBack?) {
        val context = fragment?.activity ?: return
        if (!hasPermission(context)) {
            fragment.requestPermissions(PERMISSIONS, REQUEST_CODE_PERMISSION)
            callBack?.onFail(CODE_NO_PERMISSION, "no calendar permission")
            return
        }
        val calendarId = firstCalendarId(context)
        if (calendarId == null) {
            callBack?.onFail(CODE_NO_CALENDAR, "no calendar account")
            return
        }
        val start = infoMap["startTime"]?.toLongOrNull() ?: System.currentTimeMillis()
        // Both times are epoch milliseconds as strings. A missing or non-numeric end makes the
        // event one hour long: a start of 1,000 gives an end of 3,601,000.
        val end = infoMap["endTime"]?.toLongOrNull() ?: (start + 60 * 60 * 1000)
        val values = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, infoMap["title"])
            put(CalendarContract.Events.DESCRIPTION, infoMap["description"])
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, end)
            // Only the exact string "1" makes an all-day event, but the alarm flag stays on unless
            // it is exactly "0", so a missing hasAlarm still sets an alarm.
            put(CalendarContract.Events.ALL_DAY, if (infoMap["allDay"] == "1") 1 else 0)
            put(CalendarContract.Events.HAS_ALARM, if (infoMap["hasAlarm"] == "0") 0 else 1)
            put(CalendarContract.Events.EVENT_TIMEZONE, infoMap["timeZone"].takeUnless { it.isNullOrEmpty() } ?: TimeZone.getDefault().id)
            infoMap["rrule"]?.takeIf { it.isNotEmpty() }?.let { put(CalendarContract.Events.RRULE, it) }
        }
        try {
            // The provider returns the new event's URI, whose last segment is its row id; no URI,
            // or a non-numeric segment, counts as a failed insert.
            val uri = context.contentResolver.insert(CalendarContract.Events.CONTENT_URI, values)
            val eventId = uri?.lastPathSegment?.toLongOrNull()
            if (eventId == null) {
                callBack?.onFail(CODE_FAIL, "insert failed")
                return
            }
            // The reminder row is tied to the event by EVENT_ID; minutes defaults to 0, the start
            // time itself, and method defaults to an alert. The reminder insert's result is not
            // checked. An exception from it goes to the catch below even though the event row
            // already exists.
            if (infoMap["hasAlarm"] != "0") {
                context.contentResolver.insert(CalendarContract.Reminders.CONTENT_URI, ContentValues().apply {
                    put(CalendarContract.Reminders.EVENT_ID, eventId)
                    put(CalendarContract.Reminders.MINUTES, infoMap["minutes"]?.toIntOrNull() ?: 0)
                    put(CalendarContract.Reminders.METHOD, infoMap["method"]?.toIntOrNull() ?: CalendarContract.Reminders.METHOD_ALERT)
                })
            }
            val bean = CalendarBean().apply {
                id = eventId.toString()
                title = infoMap["title"]
                startTime = start.toString()
                endTime = end.toString()
            }
            callBack?.onSuccess(listOf(bean))
        } catch (e: Exception) {
            callBack?.onFail(CODE_FAIL, e.message)
        }
    }

    /** 删除成功返回 true */
    fun deleteCalendar(activity: Activity?, id: Int): Boolean {
        val context = activity ?: return false
        if (!hasPermission(context)) return false
        return try {
            // Returns true when the provider reports at least one deleted row. A missing
            // permission or a provider error gives false, and no permission is requested.
            context.contentResolver.delete(CalendarContract.Events.CONTENT_URI,
                CalendarContract.Events._ID + "=?", arrayOf(id.toString())) > 0
        } catch (e: Exception) {
            false
        }
    }

    private fun parse(json: String?): CalendarBean? = try {
        GsonUtils.fromJson(json, CalendarBean::class.java)
    } catch (e: Exception) {
        null
    }

    private fun findEventId(context: Context, title: String): Long? = try {
        // DELETED=0 leaves out events that are marked deleted but not yet purged. No sort order is
        // given, so with several matches the provider's first row wins.
        context.contentResolver.query(CalendarContract.Events.CONTENT_URI, arrayOf(CalendarContract.Events._ID),
            CalendarContract.Events.TITLE + "=? AND " + CalendarContract.Events.DELETED + "=0", arrayOf(title), null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null }
    } catch (e: Exception) {
        null
    }

    private fun firstCalendarId(context: Context): Long? = try {
        // No selection or sort order is given, so this is whichever calendar the provider lists
        // first.
        context.contentResolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null)?.use { if (it.moveToFirst()) it.getLong(0) else null }
    } catch (e: Exception) {
        null
    }

    /**
     * Both READ_CALENDAR and WRITE_CALENDAR must be granted, even for the read-only title lookup.
     */
    private fun hasPermission(context: Context): Boolean = PERMISSIONS.all {
        ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_GRANTED
    }

    companion object {
        const val REQUEST_CODE_PERMISSION = 106
        const val CODE_NO_PERMISSION = 101
        const val CODE_FAIL = 102
        const val CODE_NO_CALENDAR = 103
        const val CODE_BAD_DATA = 104
        private val PERMISSIONS = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)
        private val INSTANCE by lazy { CalendarProxy() }

        @JvmStatic
        fun getInstance(): CalendarProxy = INSTANCE
    }
}
