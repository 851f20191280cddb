package com.platform.usercenter.UserCenter_portal;

import com.platform.usercenter.OhotfixExcutor;
import com.platform.usercenter.push.PushApiRegister;
import com.platform.usercenter.vip.executor.PushLuaExecutor;

/**
 * Maps the push types of this module's @PushApi executors to their classes (the table the push
 * annotation processor writes for the module).
 */
public final class PushGeneratedRegister {

    public static final void init() {
        PushApiRegister.registerApiExecutor("PUSH_LUA", PushLuaExecutor.class);
        PushApiRegister.registerApiExecutor("hotfix", OhotfixExcutor.class);
    }
}
