package com.heytap.nearx.dynamicui.internal.assist.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Background threads of the dynamic UI: a shared pool for general work and one for IO.
 */
public final class RapidThreadPool {
    private static final RapidThreadPool INSTANCE = new RapidThreadPool();

    private final ExecutorService executor = Executors.newFixedThreadPool(
            Math.max(2, Runtime.getRuntime().availableProcessors()), factory("rapid-work"));
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool(factory("rapid-io"));
    private final ScheduledExecutorService scheduler = Executors.newSingleThreadScheduledExecutor(factory("rapid-delay"));

    private RapidThreadPool() {
    }

    public static RapidThreadPool get() {
        return INSTANCE;
    }

    private static ThreadFactory factory(String name) {
        AtomicInteger count = new AtomicInteger();
        return runnable -> {
            Thread thread = new Thread(runnable, name + "-" + count.incrementAndGet());
            thread.setDaemon(true);
            return thread;
        };
    }

    public void execute(Runnable runnable) {
        executor.execute(runnable);
    }

    /** Runs the work on the shared pool once delayMillis have passed. */
    public void execute(final Runnable runnable, long delayMillis) {
        scheduler.schedule(new Runnable() {
            @Override
            public void run() {
                executor.execute(runnable);
            }
        }, Math.max(0, delayMillis), TimeUnit.MILLISECONDS);
    }

    /** Runs IO work at once on its own pool, never queued behind general work. */
    public void forceExecuteIO(Runnable runnable) {
        ioExecutor.execute(runnable);
    }

    public ExecutorService getExecutor() {
        return executor;
    }
}
