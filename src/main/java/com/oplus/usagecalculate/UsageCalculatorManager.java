/*
 * Measures per-app foreground time from the system usage events. collect pairs each app's
 * move-to-foreground event with its next move-to-background event, closing sessions still open at
 * the range end. addSession then cuts each session at hour boundaries into buckets keyed by date,
 * hour and package. n and j regroup those buckets into date, hour and package maps for one day and
 * for seven days. q must be given the application first; until then h returns false and every
 * query comes back empty.
 */
package com.oplus.usagecalculate;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.os.Process;
import android.provider.Settings;

import com.oplus.usagecalculate.module.DateAppUsageInfo;
import com.oplus.usagecalculate.utils.LogUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

/**
 * Screen time of the apps, worked out from the system usage events: each foreground session of an
 * app is split into the hours it covers. Dates are keyed "yyyyMMdd" and hours "0" to "23".
 * Reading the events needs the usage-access permission (h); s opens its settings page. Entry point:
 * UsageCalculatorManager.g.a().
 */
public class UsageCalculatorManager {
    private static final String TAG = "UsageCalculatorManager";
    private static final int RECENT_DAYS = 7;

    /**
     * The single shared instance is reached through g.a().
     */
    public static final Companion g = new Companion();

    public static final class Companion {
        private static final UsageCalculatorManager INSTANCE = new UsageCalculatorManager();

        private Companion() {
        }

        public UsageCalculatorManager a() {
            return INSTANCE;
        }
    }

    private Application mApplication;

    private UsageCalculatorManager() {
    }

    public void q(Application application) {
        mApplication = application;
    }

    /**
     * Whether this app may read the usage events.
     */
    public boolean h() {
        if (mApplication == null) {
            return false;
        }
        AppOpsManager appOps = (AppOpsManager) mApplication.getSystemService(Context.APP_OPS_SERVICE);
        if (appOps == null) {
            return false;
        }
        int mode = appOps.checkOpNoThrow(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(),
                mApplication.getPackageName());
        // Only MODE_ALLOWED counts; a default or any other mode reads as not granted.
        return mode == AppOpsManager.MODE_ALLOWED;
    }

    /**
     * Opens the usage-access settings page.
     */
    public void s(Context context, int requestCode) {
        Intent intent = new Intent(Settings.ACTION_USAGE_ACCESS_SETTINGS);
        // An Activity gets the result back under requestCode; other contexts need NEW_TASK to
        // start the page.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * Usage of the day of the given time, up to it: date -> hour -> app -> usage.
     */
    public Map<String, Map<String, Map<String, DateAppUsageInfo>>> n(long time) {
        Map<String, Map<String, Map<String, DateAppUsageInfo>>> result = new LinkedHashMap<>();
        for (DateAppUsageInfo info : collect(startOfDay(time), time).values()) {
            // Hours keep the order in which buckets were first filled, and packages within an hour
            // are sorted by name.
            result.computeIfAbsent(info.getDate(), k -> new LinkedHashMap<>())
                    .computeIfAbsent(info.getHour(), k -> new TreeMap<>())
                    .put(info.getPackageName(), info);
        }
        return result;
    }

    /**
     * Usage of the last seven days up to the given time: date -> hour -> app -> usage.
     */
    public Map<String, Map<String, Map<String, DateAppUsageInfo>>> j(long endTime) {
        Calendar start = Calendar.getInstance();
        start.setTimeInMillis(startOfDay(endTime));
        // Starts at midnight six days before endTime's day, so seven calendar days are covered;
        // e.g. endTime on the 10th starts at the 4th, 00:00.
        start.add(Calendar.DAY_OF_YEAR, -(RECENT_DAYS - 1));
        Map<String, Map<String, Map<String, DateAppUsageInfo>>> result = new TreeMap<>();
        for (DateAppUsageInfo info : collect(start.getTimeInMillis(), endTime).values()) {
            // yyyyMMdd dates sort chronologically, while hour keys sort as text, e.g. "10" before
            // "2".
            result.computeIfAbsent(info.getDate(), k -> new TreeMap<>())
                    .computeIfAbsent(info.getHour(), k -> new LinkedHashMap<>())
                    .put(info.getPackageName(), info);
        }
        return result;
    }

    private Map<String, DateAppUsageInfo> collect(long begin, long end) {
        Map<String, DateAppUsageInfo> buckets = new LinkedHashMap<>();
        // Returns an empty map without permission, or when the range is empty or inverted.
        if (mApplication == null || !h() || end <= begin) {
            return buckets;
        }
        UsageStatsManager manager = (UsageStatsManager) mApplication.getSystemService(Context.USAGE_STATS_SERVICE);
        if (manager == null) {
            return buckets;
        }
        // Start time of each still-open session per package; a second foreground event before a
        // background one overwrites the earlier start.
        Map<String, Long> resumed = new HashMap<>();
        try {
            UsageEvents events = manager.queryEvents(begin, end);
            UsageEvents.Event event = new UsageEvents.Event();
            while (events != null && events.hasNextEvent()) {
                events.getNextEvent(event);
                String pkg = event.getPackageName();
                if (event.getEventType() == UsageEvents.Event.MOVE_TO_FOREGROUND) {
                    resumed.put(pkg, event.getTimeStamp());
                } else if (event.getEventType() == UsageEvents.Event.MOVE_TO_BACKGROUND) {
                    Long from = resumed.remove(pkg);
                    // A background event with no recorded start, e.g. one from a session begun
                    // before begin, adds nothing.
                    if (from != null) {
                        addSession(buckets, pkg, from, event.getTimeStamp());
                    }
                }
            }
        } catch (SecurityException e) {
            // If the query is refused, the buckets already filled and the open sessions are still
            // kept.
            LogUtils.e(TAG, "queryEvents " + e.getMessage());
        }
        for (Map.Entry<String, Long> open : resumed.entrySet()) {
            // Apps still in the foreground at end are counted up to end.
            addSession(buckets, open.getKey(), open.getValue(), end);
        }
        return buckets;
    }

    private static void addSession(Map<String, DateAppUsageInfo> buckets, String pkg, long from, long to) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyyMMdd", Locale.US);
        // Both formats use the default time zone, as Calendar does; "H" gives hours 0 to 23
        // without a leading zero.
        SimpleDateFormat hourFormat = new SimpleDateFormat("H", Locale.US);
        long cursor = from;
        while (cursor < to) {
            Calendar next = Calendar.getInstance();
            next.setTimeInMillis(cursor);
            next.set(Calendar.MINUTE, 0);
            next.set(Calendar.SECOND, 0);
            next.set(Calendar.MILLISECOND, 0);
            // The cursor is rounded down to its hour and moved one hour on, so each step ends at
            // the next full hour or at to; e.g. 10:40 to 12:15 adds 20 minutes to hour 10, 60 to
            // hour 11 and 15 to hour 12.
            next.add(Calendar.HOUR_OF_DAY, 1);
            long hourEnd = Math.min(to, next.getTimeInMillis());
            String date = dateFormat.format(cursor);
            String hour = hourFormat.format(cursor);
            // Repeated sessions of one app in the same hour add up in one entry.
            String key = date + "/" + hour + "/" + pkg;
            DateAppUsageInfo info = buckets.get(key);
            if (info == null) {
                info = new DateAppUsageInfo(pkg, date, hour);
                buckets.put(key, info);
            }
            info.add(hourEnd - cursor);
            cursor = hourEnd;
        }
    }

    /**
     * Midnight of the given time's day, in the default time zone.
     */
    private static long startOfDay(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTimeInMillis();
    }
}
