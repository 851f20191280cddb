/*
 * Thin typed accessors over the shared McSpHelper preference store for a startup-tip flag and two
 * timestamps.
 */
package com.platform.usercenter.utils;

import android.content.Context;

import com.platform.usercenter.util.McSpHelper;

public class NotificationSpHelper {

    /**
     * A stored true means the user opted out of the startup tip, which is why
     * shouldShowStartupTipDialog negates it.
     */
    private static final String CTA_STARTUP_TIP_NOMORE = "cta_startup_tip_nomore";
    /**
     * Public so other code can address the same preference entry directly.
     */
    public static final String KEY_LAST_UPLOAD_MESSAGE_BOX_TIME = "KEY_LAST_UPLOAD_MESSAGE_BOX_TIME";
    private static final String KEY_LAST_TRIGGER_TIME = "KEY_LAST_TRIGGER_TIME";

    private static boolean getBoolean(Context context, String key, boolean def) {
        return McSpHelper.getStore(context).getBoolean(key, def);
    }

    public static boolean getCTAStartupTip(Context context) {
        return getBoolean(context, CTA_STARTUP_TIP_NOMORE, false);
    }
    public static boolean shouldShowStartupTipDialog(Context context){
        return !getCTAStartupTip(context);
    }

    /**
     * Returns 0 when nothing has been stored yet.
     */
    public static long getLastTriggerTime(Context context){
        return getLong(context, KEY_LAST_TRIGGER_TIME,0L);
    }
    /**
     * The boxed Long from the store is unboxed by the public long-returning callers.
     */
    private static Long getLong(Context context, String key, Long def) {
        return McSpHelper.getStore(context).getLong(key,def);
    }

    public static long getMessageServiceExecuteTime(Context context) {
        return getLong(context, KEY_LAST_UPLOAD_MESSAGE_BOX_TIME, 0L);
    }

    public static void setMessageServiceExecuteTime(Context context, long time) {
        setLong(context, KEY_LAST_UPLOAD_MESSAGE_BOX_TIME, time);
    }

    private static void setLong(Context context, String key, Long value) {
        McSpHelper.getStore(context).putLong(key, value);
    }

}
