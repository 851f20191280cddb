/*
 * A shared thread pool with a fixed size, created lazily through INSTANCE. It uses CPU count plus
 * one threads and a queue of 64 tasks, and rejected tasks are only logged. After each task,
 * afterExecute waits on Future tasks and logs any throwable it receives, with the thread name and
 * stack trace.
 */
package com.heytap.store.platform.jsclasslike.core

import android.util.Log

import com.heytap.store.platform.htrouter.thread.DefaultThreadFactory
import com.heytap.store.platform.htrouter.utils.TextUtils

import java.util.concurrent.ArrayBlockingQueue
import java.util.concurrent.CancellationException
import java.util.concurrent.ExecutionException
import java.util.concurrent.Future
import java.util.concurrent.ThreadFactory
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

class DefaultPoolExecutor private constructor(
        corePoolSizeVar: Int,
        maxPoolSizeVar: Int,
        surplusPriorityTimeoutVar: Long,
        timeUnitVar: TimeUnit,
        blockingDequeVar: ArrayBlockingQueue<Runnable>,
        priorityThreadFactoryVar: ThreadFactory
) : ThreadPoolExecutor(
        corePoolSizeVar, maxPoolSizeVar,
        surplusPriorityTimeoutVar, timeUnitVar,
        blockingDequeVar,
        priorityThreadFactoryVar,
        { _: Runnable?, _: ThreadPoolExecutor? -> Log.e("JSClassLike::", "Task rejected, too many tasks") }
) {
    override fun afterExecute(r: Runnable?, t: Throwable?) {
        super.afterExecute(r, t)
        // Tasks passed through submit arrive as FutureTask with t null, since FutureTask keeps the
        // exception itself; any exception from get is caught and dropped here.
        if (t == null && r is Future<*>) {
            try {
                (r as Future<*>).get()
            } catch (e: CancellationException) {
            } catch (e: ExecutionException) {
            } catch (e: InterruptedException) {
            }
        }

        if (t != null) {
            Log.w("JSClassLike::",
                "Running task appear exception! Thread [${Thread.currentThread().name}], because [${t.message}]\n "
                        + TextUtils.formatStackTrace(t.stackTrace))
        }
    }

    companion object {
        /**
         * The keep-alive only affects threads above the core size, and the core size equals the
         * maximum here.
         */
        private const val SURPLUS_THREAD_LIFE = 30L
        private val CPU_COUNT = Runtime.getRuntime().availableProcessors()
        internal val INIT_THREAD_COUNT = CPU_COUNT + 1
        internal val MAX_THREAD_COUNT = INIT_THREAD_COUNT
        /**
         * For example, 8 cores give 9 threads. Once all 9 are busy and 64 tasks are queued, each
         * further task goes to the logging rejection handler.
         */
        val INSTANCE by lazy {
            DefaultPoolExecutor(INIT_THREAD_COUNT, MAX_THREAD_COUNT,
                SURPLUS_THREAD_LIFE, TimeUnit.SECONDS,
                ArrayBlockingQueue(64),
                DefaultThreadFactory()
            )
        }
    }
}
