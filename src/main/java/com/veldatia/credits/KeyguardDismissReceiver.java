/*
 * Waits for ACTION_USER_PRESENT, and once CreditUtil reports the keyguard unlocked, runs the
 * dismiss callback and unregisters itself so later unlocks don't reach it.
 */
package com.veldatia.credits;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.platform.usercenter.credits.util.KeyguardUtil;
import com.platform.usercenter.mctools.log.McLogUtil;

public class KeyguardDismissReceiver extends BroadcastReceiver {
    public final KeyguardUtil.KeyguardDismissCallback callback;

    public KeyguardDismissReceiver(KeyguardUtil.KeyguardDismissCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        McLogUtil.d("KeyguardUtil", "onReceive = " + intent.getAction());
        if (Intent.ACTION_USER_PRESENT.equals(intent.getAction())) {
            boolean isKeyguardLocked = CreditUtil.isKeyguardLocked2(context);
            // While the keyguard is still locked, the receiver stays registered for the next
            // broadcast; any other action is only logged.
            if (!isKeyguardLocked) {
                if (callback != null) {
                    callback.onDismissSucceeded();
                }
                context.unregisterReceiver(this);
            }
        }
    }
}
