package com.platform.usercenter.push;

import com.platform.usercenter.mcbasic.annotation.Keep;

/**
 * Handles one push type. PushApiRegister maps a type to executor classes, and OPushProcessor
 * creates a new instance (no-arg constructor) for each message it dispatches.
 */
@Keep
public interface IPushExecutor {

    void execute(PushEntity entity);
}
