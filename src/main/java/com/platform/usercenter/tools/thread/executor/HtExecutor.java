package com.platform.usercenter.tools.thread.executor;

import java.util.concurrent.ExecutorService;

/**
 * The named executors under their older name; see mctools.thread.executor.HtExecutor.
 */
public class HtExecutor {

    private HtExecutor() {
    }

    public static ExecutorService newSingleExecutor(String name) {
        return com.platform.usercenter.mctools.thread.executor.HtExecutor.newSingleExecutor(name);
    }
}
