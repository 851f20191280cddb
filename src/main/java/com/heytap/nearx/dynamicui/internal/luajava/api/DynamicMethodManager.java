/*
 * Runs API calls that arrive from Lua, given either by name or by executor class. A name is looked
 * up in DynamicApiRegister. A new executor instance is made for each call and run on the main
 * thread or on the shared thread pool, as the uiThread flag of the class's DynamicApi annotation
 * asks. The data, id and LuaFunction callback are passed to the executor unchanged.
 */
package com.heytap.nearx.dynamicui.internal.luajava.api;

import com.heytap.nearx.dynamicui.DynamicApi;
import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.assist.utils.XLog;

import org.luaj.vm2.LuaFunction;

/**
 * 执行api
 *
 */
public final class DynamicMethodManager {
    private static final String TAG = "DynamicMethodManager";

    /**
     * 执行方法
     */
    public void execute(String api, Object data, String id, LuaFunction callback) {
        // A name that was never registered yields null, which the overload below ignores, so no
        // executor runs and the callback is not called.
        Class<? extends IDynamicApiExecutor> jsApi = DynamicApiRegister.getInstance().getJsApiExecutor(api);
        execute(jsApi, data, id, callback);
    }

    /**
     * 执行方法
     */
    public void execute(final Class<? extends IDynamicApiExecutor> executorClass, final Object data, final String id, final LuaFunction callback) {
        if (executorClass != null) {
            try {
                // This needs an accessible no-argument constructor. If creation fails, or the
                // class lacks the DynamicApi annotation so getAnnotation returns null, the
                // exception is caught here and only logged.
                final IDynamicApiExecutor executor = executorClass.newInstance();
                if (executorClass.getAnnotation(DynamicApi.class).uiThread()) {
                    //主线程执行
                    Runnable runnable = new Runnable() {
                        @Override
                        public void run() {
                            executor.execute(data, id, callback);
                        }
                    };
                    HandlerUtils.postToUIThread(runnable);
                } else {
                    RapidThreadPool.get().execute(new Runnable() {
                        @Override
                        public void run() {
                            executor.execute(data, id, callback);
                        }
                    });
                }
            } catch (Exception e) {
                XLog.d("Crash", "Crash is ", e);
            }
        }
    }

    private DynamicMethodManager() {
    }

    public static DynamicMethodManager getInstance() {
        return SingleTonHoler.INSTANCE;
    }

    private static class SingleTonHoler {
        private static DynamicMethodManager INSTANCE = new DynamicMethodManager();
    }
}
