package com.platform.usercenter.mctools.thread.executor;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Named executors.
 */
public class HtExecutor {

    private HtExecutor() {
    }

    /** A new executor with one thread named after name. */
    public static ExecutorService newSingleExecutor(String name) {
        return Executors.newSingleThreadExecutor(runnable -> new Thread(runnable, "HtExecutor-" + name));
    }
}
