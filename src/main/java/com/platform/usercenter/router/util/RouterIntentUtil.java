package com.platform.usercenter.router.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;

import com.platform.usercenter.mctools.log.McLogUtil;

/**
 * Opens an intent in an app that is installed; nothing happens when no app can take it.
 */
public class RouterIntentUtil {
    private static final String TAG = "RouterIntentUtil";

    private RouterIntentUtil() {
    }

    /** True when an activity was started. */
    public static boolean openInstalledApp(Activity activity, Intent intent, Bundle options) {
        if (activity == null || intent == null) {
            return false;
        }
        try {
            activity.startActivity(intent, options);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            McLogUtil.e(TAG, e);
            return false;
        }
    }
}
