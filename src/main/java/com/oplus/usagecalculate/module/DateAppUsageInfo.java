package com.oplus.usagecalculate.module;

/**
 * Foreground time of one app in one hour of one day; a() is that time in milliseconds.
 */
public class DateAppUsageInfo {
    private final String packageName;
    private final String date;
    private final String hour;
    private long usageMillis;

    public DateAppUsageInfo(String packageName, String date, String hour) {
        this.packageName = packageName;
        this.date = date;
        this.hour = hour;
    }

    public long a() {
        return usageMillis;
    }

    public void add(long millis) {
        usageMillis += millis;
    }

    public String getPackageName() {
        return packageName;
    }

    public String getDate() {
        return date;
    }

    public String getHour() {
        return hour;
    }
}
