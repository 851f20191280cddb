/*
 * Receives the getCalendarRemind result; codes match CalendarProxy's CODE_ constants.
 */
package com.heytap.store.base.core.util.calendar

/**
 * 查询日历提醒的结果：成功时为事件 id（没有时为空）。
 */
interface ICalendarStatuCallBack {
    fun onSuccess(data: String?)
    fun onFail(code: Int, errorMsg: String?)
}
