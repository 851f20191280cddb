/*
 * Keeps an icon badge count in two places: the shared preference store, read back by getCount, and
 * the launcher badge, set through a content-provider call. update clamps the count and writes
 * both; setCount and setAppBadgeCount each write only one.
 */
package com.platform.usercenter.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.mctools.thread.BackgroundExecutor;
import com.platform.usercenter.util.McSpHelper;

public class RedDotUtil {

    public static final String KEY_ICON_RED_DOT_COUNT = "key_icon_red_dot_count";

    public static void update(Context context, int count) {
        // Negative counts are clamped, so update(ctx, -3) stores and shows 0.
        if (count < 0) {
            count = 0;
        }
        // The preference write happens on the calling thread; the badge write is queued to a
        // worker, so getCount reflects the new value before the launcher does.
        setCount(context, count);
        setAppBadgeCount(context, count);
    }

    public static int getCount(Context context) {
        return getRedDotCount(context);
    }

    private static int getRedDotCount(Context context) {
        return McSpHelper.getStore(context).getInt(KEY_ICON_RED_DOT_COUNT, 0);
    }

    public static void setAppBadgeCount(final Context context, final int count) {
        if (context == null) {
            return;
        }
        // A failed provider call is only logged, so the stored count and the visible badge can
        // disagree.
        BackgroundExecutor.runOnWorkThread(() -> {
            try {
                Bundle extra = new Bundle();
                extra.putInt("app_badge_count", count);
                // The count travels in the extras bundle under "app_badge_count" and the method
                // name selects the provider action.
                context.getContentResolver().call(Uri.parse("content://com.android.badge/badge"), "setAppBadgeCount", null, extra);
            } catch (Exception e) {
                McLogUtil.e("Write unread number FAILED!!! e = " + e);
            }
        });
    }

    public static void setCount(Context context, int count) {
        setRedDotCount(context, count);
    }

    public static void setRedDotCount(Context context, int count) {
        McSpHelper.getStore(context).putInt(KEY_ICON_RED_DOT_COUNT, count);
    }
}
