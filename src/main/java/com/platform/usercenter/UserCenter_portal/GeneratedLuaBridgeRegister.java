package com.platform.usercenter.UserCenter_portal;

import com.heytap.nearx.dynamicui.internal.luajava.api.DynamicApiRegister;

/**
 * Maps the Lua bridge names of this module's @DynamicLuaBridge classes to the classes (the table
 * the dynamic UI annotation processor writes for the module).
 */
public final class GeneratedLuaBridgeRegister {

    public static final void init() {
        DynamicApiRegister register = DynamicApiRegister.getInstance();
        register.registerLuaJavaBridgeExecutor("DyDeepLinkMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyDeepLinkMethod.class);
        register.registerLuaJavaBridgeExecutor("DyImageLoaderMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyImageLoaderMethod.class);
        register.registerLuaJavaBridgeExecutor("DyCommonStatisticMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyCommonStatisticMethod.class);
        register.registerLuaJavaBridgeExecutor("DyAnimationMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyAnimationMethod.class);
        register.registerLuaJavaBridgeExecutor("DyJumpMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyJumpMethod.class);
        register.registerLuaJavaBridgeExecutor("BrocastReceiverMethod", com.platform.usercenter.vip.utils.dynamicui.method.BrocastReceiverMethod.class);
        register.registerLuaJavaBridgeExecutor("DySystemInfoMethod", com.platform.usercenter.vip.utils.dynamicui.method.DySystemInfoMethod.class);
        register.registerLuaJavaBridgeExecutor("DyMonitorMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyMonitorMethod.class);
        register.registerLuaJavaBridgeExecutor("DyBuryingPointMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyBuryingPointMethod.class);
        register.registerLuaJavaBridgeExecutor("DyListenerMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyListenerMethod.class);
        register.registerLuaJavaBridgeExecutor("DyUtilMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyUtilMethod.class);
        register.registerLuaJavaBridgeExecutor("DyPushLuaMethod", com.platform.usercenter.vip.utils.dynamicui.method.DyPushLuaMethod.class);
        register.registerLuaJavaBridgeExecutor("DyCustomUtil", com.platform.usercenter.vip.utils.dynamicui.DyCustomUtil.class);
    }
}
