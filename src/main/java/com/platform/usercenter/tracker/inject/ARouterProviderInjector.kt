/*
 * Static hooks that record ARouter provider calls and navigations. Each one hands its data to
 * LogTemp, whose callback writes the formatted content through AutoEventTracker.insertLog. The
 * first two hooks also insert a tracking event when isInsertEvent is true. Any Throwable raised
 * inside a hook's try block is caught and written to Logcat rather than thrown to the caller.
 */
package com.platform.usercenter.tracker.inject

import android.util.Log
import com.alibaba.android.arouter.facade.Postcard
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

/**
 * arouter provider 接口 跟踪
 */
object ARouterProviderInjector {
    /**
     * 注入日志，和对应的内置事件
     */
    @JvmStatic
    fun injectApiInvoke(
        result: Any?,
        biz: String,
        feature: String,
        clazz: String,
        name: String,
        methodId: String,
        isInsertEvent: Boolean
    ) {
        try {
            LogTemp.arouterInvokeLog(name, methodId, result) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
            if (isInsertEvent) {
                // A null result is reported as the literal "none". Otherwise toString() is used,
                // so the event text depends on the result's own toString.
                var resultStr = "none"
                if (result != null) {
                    resultStr = result.toString()
                }
                val paramsMap = mutableMapOf(
                    "name" to name,
                    "method_id" to methodId,
                    "result" to resultStr,
                )
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, paramsMap)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectApiInvoke error! $e")
        }
    }

    @JvmStatic
    fun injectNavigationInvoke(
        postCard: Postcard,
        biz: String,
        feature: String,
        clazz: String,
        isInsertEvent: Boolean
    ) {
        try {
            LogTemp.arouterNavigationLog(postCard.path, postCard.extras) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
            if (isInsertEvent) {
                // The method id is fixed to "navigation". The extras key is added only when the
                // Postcard has extras, so consumers must treat it as optional.
                val paramsMap = mutableMapOf(
                    Pair("method_id", "navigation"), Pair("path", postCard.path),
                )
                if (postCard.extras != null) {
                    paramsMap["extras"] = postCard.extras.toString()
                }
                AutoEventTracker.getInstance().insertEvent(biz, feature, clazz, paramsMap)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectNavigationInvoke error! $e")
        }
    }

    /**
     * Logs the provider class, method id, argument list and result. Unlike the other two hooks, it
     * never inserts an event.
     */
    @JvmStatic
    fun injectProviderApis(
        result: Any?,
        biz: String,
        feature: String,
        clazz: String,
        methodId: String,
        params: List<Any?>
    ) {
        try {
            LogTemp.arouterApiLog(clazz, methodId, params, result) { content, isArouter ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, isArouter)
            }
        } catch (e: Throwable) {
            Log.e("Injector", "injectProviderApis error! $e")
        }
    }
}
