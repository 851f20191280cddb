/*
 * Runs router tasks on a shared, lazily created fixed-size pool backed by a bounded queue, and
 * logs any failure. Tasks that do not fit are dropped with a warning, and afterExecute recovers
 * exceptions that submitted Futures would otherwise hide.
 */
package com.heytap.store.platform.htrouter.thread

import com.heytap.store.platform.htrouter.base.InternalGlobalLogger
import com.heytap.store.platform.htrouter.utils.TextUtils
import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.RejectedExecutionHandler
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

/**
 * Default thread pool executor
 */
class DefaultPoolExecutor private constructor(
    corePoolSize: Int,
    maximumPoolSize: Int,
    keepAliveTime: Long,
    unit: TimeUnit,
    workQueue: ArrayBlockingQueue<Runnable>,
    threadFactory: ThreadFactory
) : ThreadPoolExecutor(
    corePoolSize, maximumPoolSize,
    keepAliveTime, unit, workQueue, threadFactory,
    RejectedExecutionHandler { _, _ ->
        InternalGlobalLogger.INSTANCE.warning("HTRouter::", "Task rejected, too many tasks!")
    }
) {
    companion object {
        private const val SURPLUS_THREAD_LIFE = 30L
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        private val INIT_THREAD_COUNT = CPU_COUNT + 1
        /**
         * With CPU_COUNT 8, core and maximum are both 9 threads, so the 30 second keep-alive never
         * retires a thread; once 9 are busy and 64 wait, further tasks reach the rejection
         * handler.
         */
        private val MAX_THREAD_COUNT = INIT_THREAD_COUNT

        /**
         * Built on first access and shared by every caller.
         */
        val INSTANCE: DefaultPoolExecutor by lazy {
            DefaultPoolExecutor(
                INIT_THREAD_COUNT, MAX_THREAD_COUNT, SURPLUS_THREAD_LIFE, TimeUnit.SECONDS,
                ArrayBlockingQueue(64), DefaultThreadFactory()
            )
        }
    }

    override fun afterExecute(runnable: Runnable?, throwable: Throwable?) {
        super.afterExecute(runnable, throwable)

        var exception = throwable
        // Tasks passed to submit() are wrapped in a Future that captures their exception, leaving
        // throwable null; get() on the finished Future rethrows it.
        if (exception == null && runnable is Future<*>) {
            try {
                runnable.get()
            } catch (e: CancellationException) {
                exception = e
            } catch (e: ExecutionException) {
                // Unwraps to the task's own exception when one is present.
                exception = e.cause ?: e
            } catch (e: InterruptedException) {
                exception = e
            }
        }

        exception?.let {
            InternalGlobalLogger.INSTANCE.warning(
                "HTRouter::", "Running task appear exception! " +
                        "Thread [${Thread.currentThread().name}], " +
                        "because [${it.message}]\n ${TextUtils.formatStackTrace(it.stackTrace)}"
            )
        }
    }
}
