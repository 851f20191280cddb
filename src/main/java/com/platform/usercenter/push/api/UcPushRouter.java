/*
 * Route path strings for push providers and the Lua handler, used as router lookup keys.
 */
package com.platform.usercenter.push.api;

public final class UcPushRouter {
    public static final String PUSH_RPOVIDER = "/push/provider";
    public static final String PUSH_EXT_PROVIDER_PATH = "/PushExt/pushExt_provider";
    public static final String PUSH_LUA_PATH = "/push/lua";

}
