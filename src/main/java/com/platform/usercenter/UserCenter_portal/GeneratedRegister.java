package com.platform.usercenter.UserCenter_portal;

import com.heytap.webpro.jsapi.JsApiRegister;

/**
 * Maps the JS API names of this module's @JsApi executors to their classes (the table the web
 * annotation processor writes for the module).
 */
public final class GeneratedRegister {

    public static final void init() {
        JsApiRegister.INSTANCE.registerJsApiExecutor("vip.deviceInfoService",
                com.platform.usercenter.vip.utils.executor.DeviceInfoServiceExecutor.class);
    }
}
