/*
 * Splits loading across threads. The cached description is fetched and prepared on the worker
 * pool, then built on the main thread, where the callback receives the result.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework;

import android.content.Context;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.assist.utils.HandlerUtils;
import com.heytap.nearx.dynamicui.internal.assist.utils.RapidThreadPool;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidRuntimeCachePool;

import java.util.Map;

/**
 * Reads and parses a description on the worker pool, then builds its views on the main thread and
 * hands them to the callback there (null when it can't be built).
 */
public class AsyncRapidLoader {

    public interface ILoadCallback {
        void onLoadFinish(Context context, String viewName, IRapidView rapidView);
    }

    public void asyncLoad(final Context context, final String viewName, final Class<?> paramsClass,
                          final Map<String, Var> data, final ILoadCallback callback) {
        RapidThreadPool.get().execute(new Runnable() {
            @Override
            public void run() {
                // The description comes from the runtime cache pool; a null first argument is
                // passed for the lookup.
                final RapidObject object = RapidRuntimeCachePool.getInstance().get(null, viewName);
                object.prepare();
                HandlerUtils.postToUIThread(new Runnable() {
                    @Override
                    public void run() {
                        // Built with no action listener. The view may be null when building fails.
                        IRapidView view = object.load(context, paramsClass, data, null);
                        // A null callback is allowed; the view is still built and then dropped.
                        if (callback != null) {
                            callback.onLoadFinish(context, viewName, view);
                        }
                    }
                });
            }
        });
    }
}
