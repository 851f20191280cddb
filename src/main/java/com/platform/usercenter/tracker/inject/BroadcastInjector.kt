/*
 * Turns a broadcast receiver's onReceive call into a tracker log entry, built by LogTemp from the
 * class name and Intent and stored through AutoEventTracker.
 */
package com.platform.usercenter.tracker.inject

import android.content.Intent
import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object BroadcastInjector {

    /**
     * 注入广播接收的日志
     * @param biz 业务标签
     * @param clazz 类名
     * @param intent 系统方法的参数
     */
    fun injectOnReceive(biz: String, feature: String, clazz: String, intent: Intent) {
        try {
            LogTemp.broadcastLog(
                clazz,
                "onReceive",
                intent,
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            // Any Throwable from LogTemp or the tracker is logged under TAG and dropped, so the
            // call returns normally.
            Log.e(TAG, "injectOnReceive error! $e")
        }
    }

}
