/*
 * Holds a lazily created singleton whose init() looks up an optional plugin class by name and
 * calls its public no-argument init method.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.config;

import java.lang.reflect.Method;

public class DynamicPluginManager {

    private static class SingleTonHoler {
        private static DynamicPluginManager INSTANCE = new DynamicPluginManager();
    }

    public static DynamicPluginManager getInstance() {
        return SingleTonHoler.INSTANCE;
    }

    /**
     * 通过反射初始化 uikit 插件（若存在），失败时忽略。
     */
    public void init() {
        try {
            Class<?> aClass = Class.forName("com.heytap.nearx.dynamicui.uikit.DynamicUIkitPlugin");
            // Needs a public no-argument constructor; otherwise the exception is swallowed.
            Object o = aClass.newInstance();
            Method init = aClass.getMethod("init");
            init.invoke(o);
        } catch (Exception e) { }
    }
}
