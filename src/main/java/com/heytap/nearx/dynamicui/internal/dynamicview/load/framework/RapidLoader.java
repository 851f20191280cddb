/*
 * Builds a cached description's views synchronously. It builds them inline when no handler is
 * given or the caller is already on the handler's looper; otherwise it prepares the object, posts
 * the build to the handler, and blocks until the build finishes or the timeout passes.
 */
package com.heytap.nearx.dynamicui.internal.dynamicview.load.framework;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.heytap.nearx.dynamicui.deobfuscated.IRapidActionListener;
import com.heytap.nearx.dynamicui.deobfuscated.IRapidView;
import com.heytap.nearx.dynamicui.internal.assist.data.Var;
import com.heytap.nearx.dynamicui.internal.dynamicview.load.resource.RapidRuntimeCachePool;

import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * Builds the views of a description at once. They are built on the handler's thread; when that is
 * another thread, the caller waits for them (up to 10 s).
 */
public final class RapidLoader {
    private RapidLoader() {
    }

    public static IRapidView load(final String viewName, Handler handler, final Context context,
                                  final Class<?> paramsClass, final Map<String, Var> globalVar,
                                  final IRapidActionListener listener) {
        final RapidObject object = RapidRuntimeCachePool.getInstance().get(null, viewName);
        // The inline path skips the explicit prepare call made on the posted path.
        if (handler == null || handler.getLooper() == Looper.myLooper()) {
            return object.load(context, paramsClass, globalVar, listener);
        }
        // The one-element array lets the posted runnable hand its result back to this thread.
        final IRapidView[] result = new IRapidView[1];
        final CountDownLatch latch = new CountDownLatch(1);
        object.prepare();
        handler.post(new Runnable() {
            @Override
            public void run() {
                try {
                    result[0] = object.load(context, paramsClass, globalVar, listener);
                } finally {
                    // Counting down in finally ends the wait even if load throws, in which case
                    // the result stays null.
                    latch.countDown();
                }
            }
        });
        try {
            // If ten seconds pass first, the method returns null. The posted build still runs
            // later, and its result is discarded.
            latch.await(10, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            // Restores the interrupt flag and returns whatever result has been set so far,
            // possibly null.
            Thread.currentThread().interrupt();
        }
        return result[0];
    }
}
