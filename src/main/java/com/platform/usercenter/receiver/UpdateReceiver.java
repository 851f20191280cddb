/*
 * On package replacement or boot completion it calls NotificationHelper.get(context); other
 * actions are only logged. Any exception, including a null intent, is caught and logged as a
 * warning.
 */
package com.platform.usercenter.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Keep;

import com.platform.usercenter.mctools.log.McLogUtil;
import com.platform.usercenter.newcommon.util.NotificationHelper;

/**
 * Keeps the class under code shrinking so it can still be found by name.
 */
@Keep
public class UpdateReceiver extends BroadcastReceiver {
    private static final String TAG = "UpdateReceiver";
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (Intent.ACTION_MY_PACKAGE_REPLACED.equalsIgnoreCase(intent.getAction()) || Intent.ACTION_BOOT_COMPLETED.equalsIgnoreCase(intent.getAction())) {
                McLogUtil.w(TAG, "receive is found = " + intent.getAction());
                NotificationHelper.get(context);
            } else {
                McLogUtil.i(TAG, "receiver is not found");
            }
        } catch (Exception e) {
            McLogUtil.w(TAG, "receiver is error = " + e.getMessage());
        }
    }
}
