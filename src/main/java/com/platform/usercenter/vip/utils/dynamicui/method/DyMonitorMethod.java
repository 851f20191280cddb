/*
 * Lua-callable signal that the home view has been shown, broadcast on the event bus.
 */
package com.platform.usercenter.vip.utils.dynamicui.method;

import com.heytap.nearx.dynamicui.DynamicLuaBridge;
import com.heytap.nearx.dynamicui.DynamicLuaMethod;
import com.heytap.nearx.dynamicui.internal.luajava.api.IDynamicLuaBridgeExecutor;
import com.platform.usercenter.liveeventbus.LiveEventBus;

/**
 * @description: 页面展示监测相关的lua调用
 */
@DynamicLuaBridge(className = "DyMonitorMethod")
public class DyMonitorMethod implements IDynamicLuaBridgeExecutor {

    /**
     * Event key that subscribers listen on; each homeViewShow call posts true under it.
     */
    public static final String EVENT_VIEW_SHOW = "EVENT_VIEW_SHOW";

    @DynamicLuaMethod
    public void homeViewShow() {
        LiveEventBus.get(EVENT_VIEW_SHOW).post(true);
    }


}
