/*
 * Opens a notification's target intent; ACTION_FROM_PUSH is the extra both handlers add to intents
 * aimed at this app.
 */
package com.platform.usercenter.push.notification.jump;

import android.content.Context;
import android.content.Intent;

public interface IHandleJump {
    String ACTION_FROM_PUSH = "com.veldatia.action.activity.FROM_PUSH";

    void handleJumpIntent(Context context, Intent jumpIntent);
}
