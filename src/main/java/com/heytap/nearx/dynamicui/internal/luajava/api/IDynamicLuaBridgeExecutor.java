package com.heytap.nearx.dynamicui.internal.luajava.api;

/**
 * A class whose DynamicLuaMethod methods scripts call; registered by name in DynamicApiRegister.
 * It needs a public no-argument constructor.
 */
public interface IDynamicLuaBridgeExecutor {
}
