package com.heytap.webpro.jsapi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The executor class of each JS API name ("product.method"). A later registration of a name
 * replaces the earlier one.
 */
public final class JsApiRegister {
    public static final JsApiRegister INSTANCE = new JsApiRegister();

    private final Map<String, Class<? extends IJsApiExecutor>> mExecutors = new ConcurrentHashMap<>();

    private JsApiRegister() {
    }

    public void registerJsApiExecutor(String name, Class<? extends IJsApiExecutor> executorClass) {
        mExecutors.put(name, executorClass);
    }

    public Class<? extends IJsApiExecutor> getJsApiExecutor(String name) {
        return mExecutors.get(name);
    }
}
