/*
 * Binds push type NOTIFY to MsgNotificationPushExecutor in PushApiRegister; PushHelper.initPush
 * calls init.
 */
package com.platform.usercenter.push;

import com.platform.usercenter.push.executor.MsgNotificationPushExecutor;

public final class PushGeneratedRegister {

    public static final void init() {

        PushApiRegister.registerApiExecutor("NOTIFY", MsgNotificationPushExecutor.class);

    }
}
