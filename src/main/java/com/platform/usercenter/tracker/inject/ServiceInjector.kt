/*
 * Forwards service lifecycle callbacks (bind, create, destroy, start command, unbind) into the
 * tracker's log store. Each method passes the class name and a fixed lifecycle method name to
 * LogTemp.lifecycleLog. The callback it supplies sends the formatted content and level to
 * AutoEventTracker.instance.insertLog, tagged with the caller's biz, feature and class. Any
 * Throwable raised during that call is caught and written to Logcat, so it does not reach the
 * service callback. The methods keep no state and can be called in any order.
 */
package com.platform.usercenter.tracker.inject

import android.util.Log

import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ServiceInjector {

    /**
     * These fixed names are handed to LogTemp.lifecycleLog to say which callback produced the
     * entry.
     */
    private const val METHOD_ON_BIND = "onBind"
    private const val METHOD_ON_CREATE = "onCreate"
    private const val METHOD_ON_DESTROY = "onDestroy"
    private const val METHOD_ON_START_COMMAND = "onStartCommand"
    private const val METHOD_ON_UNBIND = "onUnbind"

    /**
     * Call from the service's matching callback; biz and feature are only passed through to
     * insertLog unchanged.
     */
    fun injectOnBind(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_BIND, log = { content, level ->
                AutoEventTracker.instance.insertLog(
                    biz, feature, clazz, content,
                    level)
            })
        } catch (e: Throwable) {
            // Only logged to Logcat; nothing is retried or stored in the tracker.
            Log.e("Injector", "injectOnBind error! $e")
        }
    }

    fun injectOnCreate(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_CREATE, log = { content, level ->
                AutoEventTracker.instance.insertLog(
                    biz, feature, clazz, content,
                    level)
            })
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnCreate error! $e")
        }
    }

    fun injectOnDestroy(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_DESTROY, log = { content, level ->
                AutoEventTracker.instance.insertLog(
                    biz, feature, clazz, content,
                    level)
            })
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnDestroy error! $e")
        }
    }

    fun injectOnStartCommand(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_START_COMMAND, log = { content, level ->
                AutoEventTracker.instance.insertLog(
                    biz, feature, clazz, content,
                    level)
            })
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnStartCommand error! $e")
        }
    }

    fun injectOnUnbind(biz: String, feature: String, clazz: String) {
        try {
            LogTemp.lifecycleLog(clazz, METHOD_ON_UNBIND, log = { content, level ->
                AutoEventTracker.instance.insertLog(
                    biz, feature, clazz, content,
                    level)
            })
        } catch (e: Throwable) {
            Log.e("Injector", "injectOnUnbind error! $e")
        }
    }
}
