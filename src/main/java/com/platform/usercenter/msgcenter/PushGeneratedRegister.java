/*
 * Maps three push message type strings to the executor classes that handle them in
 * PushApiRegister. init must run before these entries exist.
 */
package com.platform.usercenter.msgcenter;

import com.platform.usercenter.executor.DropRemindExecutor;
import com.platform.usercenter.executor.MessageRevokeExecutor;
import com.platform.usercenter.executor.MsgCenterPushExecutor;
import com.platform.usercenter.push.PushApiRegister;

public final class PushGeneratedRegister {

    public static final void init() {
        // init api
        PushApiRegister.registerApiExecutor("MESSAGE_WITHDRAW", MessageRevokeExecutor.class);
        // This key is lower case, unlike the other two.
        PushApiRegister.registerApiExecutor("common_msg", DropRemindExecutor.class);
        PushApiRegister.registerApiExecutor("MESSAGE_CENTER", MsgCenterPushExecutor.class);
    }
}
