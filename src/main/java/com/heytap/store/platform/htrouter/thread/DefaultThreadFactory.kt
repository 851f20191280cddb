/*
 * Produces named, non-daemon, normal-priority threads for the router pool, logging each creation
 * and any exception that escapes a thread.
 */
package com.heytap.store.platform.htrouter.thread

import com.heytap.store.platform.htrouter.base.InternalGlobalLogger
import java.util.concurrent.ThreadFactory
import java.util.concurrent.atomic.AtomicInteger

class DefaultThreadFactory : ThreadFactory {
    companion object {
        /**
         * Shared by all factories, so each new factory takes the next pool number: the first is
         * No.1, the second No.2.
         */
        private val POOL_NUMBER = AtomicInteger(1)
    }

    /**
     * Counts per factory; the first thread of the first factory is named "HTRouter task pool No.1,
     * thread No.1".
     */
    private val threadNumber = AtomicInteger(1)
    private var group: ThreadGroup
    private var namePrefix: String

    init {
        group = System.getSecurityManager()?.threadGroup ?: Thread.currentThread().threadGroup
        namePrefix = "HTRouter task pool No." + POOL_NUMBER.getAndIncrement() + ", thread No."
    }

    override fun newThread(runnable: Runnable): Thread {
        // Build the default thread name
        val threadName = namePrefix + threadNumber.andIncrement
        InternalGlobalLogger.INSTANCE.info("HTRouter::", "Thread production, name is [$threadName]")

        // Create thread
        val thread = Thread(group, runnable, threadName, 0)
        // A new thread copies daemon status and priority from the creating thread, so both are
        // reset here.
        if (thread.isDaemon) {
            thread.isDaemon = false
        }
        if (thread.priority != Thread.NORM_PRIORITY) {
            thread.priority = Thread.NORM_PRIORITY
        }
        thread.uncaughtExceptionHandler = Thread.UncaughtExceptionHandler { t, e ->
            InternalGlobalLogger.INSTANCE.info(
                "HTRouter::",
                "Running task appeared exception! thread [" + t.name + "], because [" + e.message + "]"
            )
        }
        return thread
    }
}
