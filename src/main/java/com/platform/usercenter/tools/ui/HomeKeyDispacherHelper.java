/*
 * Wraps one receiver for the close-system-dialogs broadcast, checks its reason extra, and forwards
 * home or recent-apps presses to the listener given at construction. Callers pair
 * registerHomeKeyPress with unRegisterHomeKeyPress on the same context, and a flag makes repeated
 * calls of either harmless.
 */
package com.platform.usercenter.tools.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/**
 * Tells a page when the user presses the home (or recent apps) key, from the system's
 * close-dialogs broadcast.
 */
public class HomeKeyDispacherHelper {
    private static final String SYSTEM_REASON = "reason";
    private static final String REASON_HOME_KEY = "homekey";
    private static final String REASON_RECENT_APPS = "recentapps";

    private final HomeKeyDispatcherListener mListener;
    private final BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any other reason for closing dialogs, or a missing extra, fails both checks and is
            // ignored.
            String reason = intent.getStringExtra(SYSTEM_REASON);
            if (REASON_HOME_KEY.equals(reason) || REASON_RECENT_APPS.equals(reason)) {
                mListener.onHomeKeyPress();
            }
        }
    };
    /**
     * Keeps a second register from adding the receiver twice, and keeps an unregister without a
     * register away from unregisterReceiver, which throws for unknown receivers.
     */
    private boolean mRegistered;

    /** Told of a home key press. */
    public interface HomeKeyDispatcherListener {
        void onHomeKeyPress();
    }

    public HomeKeyDispacherHelper(HomeKeyDispatcherListener listener) {
        mListener = listener;
    }

    public void registerHomeKeyPress(Context context) {
        if (mRegistered) {
            return;
        }
        IntentFilter filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // API 33 and up take an export flag; older levels only have the two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            context.registerReceiver(mReceiver, filter);
        }
        mRegistered = true;
    }

    public void unRegisterHomeKeyPress(Context context) {
        if (mRegistered) {
            context.unregisterReceiver(mReceiver);
            mRegistered = false;
        }
    }
}
