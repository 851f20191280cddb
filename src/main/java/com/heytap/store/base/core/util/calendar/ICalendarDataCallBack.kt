/*
 * Receives the insertCalendarEvent result; failure codes are the CODE_ constants in CalendarProxy.
 */
package com.heytap.store.base.core.util.calendar

import com.heytap.store.base.core.util.calendar.bean.CalendarBean

/**
 * 写入日历提醒的结果：成功时为写入的事件。
 */
interface ICalendarDataCallBack {
    fun onSuccess(list: List<CalendarBean>?)
    fun onFail(code: Int, msg: String?)
}
