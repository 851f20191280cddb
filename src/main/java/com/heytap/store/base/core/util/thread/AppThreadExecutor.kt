/*
 * Runs background Runnables on one shared cached thread pool, reached through a lazily built
 * process-wide instance. The pool starts new threads as needed and reuses idle ones, so a task
 * never waits for another task to finish.
 */
package com.heytap.store.base.core.util.thread

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 商城的后台任务线程池。
 */
class AppThreadExecutor private constructor() {

    private val normalExecutor: ExecutorService = Executors.newCachedThreadPool()

    /** 在后台线程执行普通任务 */
    fun executeNormalTask(task: Runnable) {
        normalExecutor.execute(task)
    }

    companion object {
        private val INSTANCE by lazy { AppThreadExecutor() }

        @JvmStatic
        fun getInstance(): AppThreadExecutor = INSTANCE
    }
}
