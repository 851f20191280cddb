// Stand-in for the account SDK (sign-in service, not rebuilt): the worker threads its calls answer on.
package com.platform.usercenter.common.util;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class AcThreadPoolUtils {
    private static final ExecutorService WORKERS = Executors.newCachedThreadPool(r -> {
        Thread thread = new Thread(r, "ac-worker");
        thread.setDaemon(true);
        return thread;
    });

    private AcThreadPoolUtils() {
    }

    public static void runOnWorkerThread(Runnable runnable) {
        WORKERS.execute(runnable);
    }
}
