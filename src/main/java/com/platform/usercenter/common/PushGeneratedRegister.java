/*
 * Registers LogGainPushExecutor with PushApiRegister under the key "common_msg" each time the
 * static init method is called.
 */
package com.platform.usercenter.common;

import com.platform.usercenter.log.LogGainPushExecutor;
import com.platform.usercenter.push.PushApiRegister;

public final class PushGeneratedRegister {
    public static final void init() {
        PushApiRegister.registerApiExecutor("common_msg", LogGainPushExecutor.class);
    }
}
