/*
 * Broadcast receiver that, when the app's own package is replaced or the device finishes booting,
 * obtains the NotificationHelper for the receiving context. Other actions are only logged, and any
 * exception is caught and logged as a warning so it never escapes onReceive.
 */
package com.platform.usercenter.main;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.platform.usercenter.newcommon.util.NotificationHelper;
import com.platform.usercenter.tools.log.UCLogUtil;

/**
 * Application replaced receiver
 *
 */
@Keep
public class UpdateReceiver extends BroadcastReceiver {

    private static final String TAG = "UpdateReceiver";

    @Override
    public void onReceive(final Context context, Intent intent) {
        // 捕获异常
        try {
            // Comparison ignores case; a null action matches neither constant and reaches the else
            // branch.
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equalsIgnoreCase(intent.getAction()) ||
                    Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(intent.getAction())) {
                UCLogUtil.w(TAG, "receive is found = " + intent.getAction());
                // The returned helper is not kept; the call is made only for what get does with
                // the context.
                NotificationHelper.get(context);
            } else {
                UCLogUtil.i(TAG, "receiver is not found");
            }
        } catch (Exception e) {
            UCLogUtil.w(TAG, "receiver is error = " + e.getMessage());
        }
    }
}
