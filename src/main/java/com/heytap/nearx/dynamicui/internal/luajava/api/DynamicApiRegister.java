/*
 * Holds two process-wide registries that map API names to executor classes. One holds
 * IDynamicApiExecutor classes, which DynamicMethodManager reads when a call arrives by name. The
 * other holds IDynamicLuaBridgeExecutor classes. Registering a name again replaces the earlier
 * class.
 */
package com.heytap.nearx.dynamicui.internal.luajava.api;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class DynamicApiRegister {

    private final ConcurrentHashMap<String, Class<? extends IDynamicApiExecutor>> apiMap = new ConcurrentHashMap<>();
    private final ConcurrentHashMap<String, Class<? extends IDynamicLuaBridgeExecutor>> luaJavaBridgeMap = new ConcurrentHashMap<>();

    private DynamicApiRegister() {
    }

    public static DynamicApiRegister getInstance() {
        return SingleTonHoler.INSTANCE;
    }

    /**
     * Returns the live map rather than a copy, so callers can read or change registrations
     * directly through it.
     */
    public Map<String, Class<? extends IDynamicApiExecutor>> getApiMap() {
        return apiMap;
    }

    Class<? extends IDynamicApiExecutor> getJsApiExecutor(String apiName) {
        return apiMap.get(apiName);
    }

    public Map<String, Class<? extends IDynamicLuaBridgeExecutor>> getLuaJavaBridgeMap() {
        return luaJavaBridgeMap;
    }

    /**
     * A null name or class throws NullPointerException, because ConcurrentHashMap refuses null
     * keys and values.
     */
    public void registerDynamicApiExecutor(
            String apiName,
            Class<? extends IDynamicApiExecutor> className) {
        apiMap.put(apiName, className);
    }

    public void registerLuaJavaBridgeExecutor(
            String apiName,
            Class<? extends IDynamicLuaBridgeExecutor> className) {
        luaJavaBridgeMap.put(apiName, className);
    }

    private static class SingleTonHoler {
        private static DynamicApiRegister INSTANCE = new DynamicApiRegister();
    }
}
