/*
 * Activity lifecycle hooks that turn onCreate, onStart, onResume, onPause, onStop, onDestroy and
 * onActivityResult into log entries. Each hook passes the class name and one of the method-name
 * constants to LogTemp, whose callback forwards the content to AutoEventTracker.insertLog with the
 * given biz and feature. Only onResume defers its logging, to the first idle moment of the calling
 * thread's message queue, so that it can report elapsed time. Each hook catches any Throwable from
 * its own try block and writes it to Logcat instead of rethrowing.
 */
package com.platform.usercenter.tracker.inject

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ActivityInjector {
    /**
     * These names are passed as the method label of each log entry, so changing one changes what
     * the logs show.
     */
    private const val METHOD_ON_ACTIVITY_RESULT = "onActivityResult"
    private const val METHOD_ON_CREATE = "onCreate"
    private const val METHOD_ON_DESTROY = "onDestroy"
    private const val METHOD_ON_PAUSE = "onPause"
    private const val METHOD_ON_RESUME = "onResume"
    private const val METHOD_ON_START = "onStart"
    private const val METHOD_ON_STOP = "onStop"

    fun injectOnActivityResult(
        biz: String,
        feature: String,
        clazz: String,
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        try {
            // When data is null the extras argument is null as well. Request and result codes are
            // logged exactly as given.
            LogTemp.activityResultLog(clazz, METHOD_ON_ACTIVITY_RESULT, requestCode, resultCode, data?.extras) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnActivityResult error! $e")
        }
    }

    fun injectOnCreate(
        biz: String,
        feature: String,
        clazz: String,
        bundle: Bundle? = null
    ) {
        try {
            // A null or empty saved-state Bundle is logged as null, so a fresh start and an empty
            // restore produce the same entry.
            LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE, if (bundle != null && !bundle.isEmpty) bundle.toString() else null) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnCreate error! $e")
        }
    }

    fun injectOnDestroy(
        biz: String,
        feature: String,
        clazz: String
    ) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnDestroy error! $e")
        }
    }

    fun injectOnPause(
        biz: String,
        feature: String,
        clazz: String
    ) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_PAUSE) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnPause error! $e")
        }
    }

    fun injectOnResume(
        biz: String,
        feature: String,
        clazz: String
    ) {
        try {
            // The time is captured before the idle handler is registered, so spendTime covers the
            // work queued on this thread after onResume until the queue first goes idle. For
            // example, a call at 1000 ms with the queue idle at 1180 ms logs "180".
            val currentTimeMillis = System.currentTimeMillis()
            // Looper.myQueue() uses the calling thread's queue, so this hook must run on a thread
            // that has a Looper. The logging inside the handler runs later, outside this try
            // block.
            Looper.myQueue().addIdleHandler {
                val spendTime = System.currentTimeMillis() - currentTimeMillis
                LogTemp.lifecycleLog(clazz, METHOD_ON_RESUME, null, spendTime.toString()) { content, isArouter ->
                    AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
                }

                // 只记录一次，执行后移除该IdleHandler
                false
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnResume error! $e")
        }
    }

    fun injectOnStart(
        biz: String,
        feature: String,
        clazz: String
    ) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_START) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnStart error! $e")
        }
    }

    fun injectOnStop(
        biz: String,
        feature: String,
        clazz: String
    ) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_STOP) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnStop error! $e")
        }
    }
}
