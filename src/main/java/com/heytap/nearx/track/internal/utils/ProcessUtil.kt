/*
 * Resolves the current process name by matching this pid against running app processes, defaulting
 * to the package name, and caches whether it equals the package name.
 */
package com.heytap.nearx.track.internal.utils

import android.app.ActivityManager
import android.content.Context

import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper

internal object ProcessUtil {
    /**
     * Computed on first call only, so the pid lookup runs once per process.
     */
    private val mainProcess: Boolean by lazy {
        GlobalConfigHelper.application.packageName == currentProcessName
    }

    fun isMainProcess(): Boolean = mainProcess

    val currentProcessName: String
        get() {
            val application = GlobalConfigHelper.application
            var currentProcessName = application.packageName
            try {
                val pid = android.os.Process.myPid()
                val manager = application.getSystemService(Context.ACTIVITY_SERVICE)
                // No early exit; the package name stays if no entry matches.
                for (process in (manager as ActivityManager).runningAppProcesses) {
                    if (process.pid == pid) {
                        currentProcessName = process.processName
                    }
                }
                return currentProcessName
            } catch (e: Exception) {
                return currentProcessName
            }
        }
}
