/*
 * Starts the target intent at once, with no check for existing activities. An intent that resolves
 * to this app gets the ACTION_FROM_PUSH extra, unless already present. Intents for other packages
 * are started unchanged, and an intent that resolves to no activity is only logged.
 */
package com.platform.usercenter.push.notification.jump;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.platform.usercenter.mctools.McBaseApp;
import com.platform.usercenter.mctools.log.McLogUtil;

public class ImmediateJumpHandler implements IHandleJump {

    private final static String TAG = "ImmediateJumpHandler";

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK when the context is not an Activity, as Android requires; launch
     * exceptions are logged, not rethrown.
     */
    private void start(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            McLogUtil.e(TAG, e);
        }
    }

    @Override
    public void handleJumpIntent(Context explicitJumpContext, Intent jumpIntent) {
        ComponentName explicitName = jumpIntent.resolveActivity(McBaseApp.getContext().getPackageManager());
        if (explicitName == null) {
            McLogUtil.i(TAG, "jumpIntent:不存在");
            return;
        }
        if (TextUtils.equals(explicitJumpContext.getPackageName(), explicitName.getPackageName())) {
            if (!jumpIntent.hasExtra(ACTION_FROM_PUSH)) {
                jumpIntent.putExtra(ACTION_FROM_PUSH, true);
            }
        }
        start(explicitJumpContext, jumpIntent);
    }
}
