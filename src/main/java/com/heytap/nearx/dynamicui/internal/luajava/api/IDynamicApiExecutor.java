package com.heytap.nearx.dynamicui.internal.luajava.api;

import org.luaj.vm2.LuaFunction;

/**
 * An api that scripts call by name (see DynamicMethodManager); a new instance serves each call.
 */
public interface IDynamicApiExecutor {
    void execute(Object data, String id, LuaFunction callback);
}
