/*
 * Holds public String fields; CalendarProxy fills it from JSON through Gson, and for insert
 * results it sets only id, title and both times.
 */
package com.heytap.store.base.core.util.calendar.bean;

/**
 * H5 传来的日历提醒：起止时间（毫秒）、标题、描述、时区、提前提醒分钟（mutators）、提醒方式、是否提醒、全天、重复规则。
 */
public class CalendarBean {
    public String id;
    public String startTime;
    public String endTime;
    public String title;
    public String description;
    public String timeZone;
    public String mutators;
    public String method;
    public String hasAlarm;
    public String allDay;
    public String rrule;
}
