/*
 * Turns content provider activity (query, call, delete, insert, update and onCreate) into tracker
 * log entries. Each method hands its arguments to a matching LogTemp builder, and the callback
 * passes the built content and bizInfo, with the biz, feature and class-name tags, to the
 * AutoEventTracker singleton's insertLog. The methods share no state, and each catches any
 * Throwable in its try and logs it under TAG instead of passing it on.
 */
package com.platform.usercenter.tracker.inject

import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.common.LogTemp

object ContentProviderInjector {

    /**
     * 注入获取数据的日志
     * @param cursor 系统返回的数据（可空！！！）
     * @param biz 业务标签
     * @param clazz 类名
     * @param uri 系统方法的参数
     */
    @JvmStatic
    fun injectQuery(
        cursor: Any?,
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        projection: Array<String?>?,
        selection: String?,
        selectionArgs: Array<String?>?,
        sortOrder: String?,
    ) {
        // Because cursor is typed Any?, a null or non-Cursor value gives a null rowCount, while a
        // Cursor holding 3 rows gives 3.
        val rowCount = if (cursor is Cursor) cursor.count else null
        try {
            // The URI goes in as its string form, and the nullable query arguments are passed
            // through as received.
            LogTemp.queryLog(
                clazz,
                uri.toString(),
                pkg,
                projection,
                selection,
                selectionArgs,
                sortOrder,
                rowCount
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectQuery error! $e")
        }
    }

    /**
     * Logs a provider call from its authority, method name, optional arg and extras Bundle, and
     * takes no URI; extramsg may be null.
     */
    fun injectCall(
        biz: String,
        feature: String,
        clazz: String,
        extramsg: String?,
        authority: String,
        method: String,
        arg: String?,
        extras: Bundle?
    ) {
        try {
            LogTemp.callLog(
                clazz,
                extramsg,
                authority,
                method,
                arg,
                extras,
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectCall error! $e")
        }
    }

    /**
     * Logs a delete from the URI string, optional package, selection and selection arguments; no
     * values are involved.
     */
    fun injectDelete(
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        selection: String?,
        selectionArgs: Array<String?>?
    ) {
        try {
            LogTemp.deleteLog(
                clazz,
                uri.toString(),
                pkg,
                selection,
                selectionArgs,
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectDeletesert error! $e")
        }
    }

    /**
     * Logs an insert from the URI string, extramsg and the inserted values; unlike query, delete
     * and update, it takes no package argument.
     */
    fun injectInsert(
        biz: String,
        feature: String,
        clazz: String,
        extramsg: String?,
        uri: Uri,
        values: ContentValues?
    ) {
        try {
            LogTemp.insertLog(
                clazz,
                uri.toString(),
                extramsg,
                values,
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectInsert error! $e")
        }
    }

    /**
     * Logs the provider's onCreate through the lifecycle builder, which gets only the class name
     * and the callback label.
     */
    fun injectOnCreate(
        biz: String,
        feature: String,
        clazz: String,
    ) {
        try {
            LogTemp.lifecycleLog(
                clazz,
                "onCreate",
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            Log.e(TAG, "injectOnCreate error! $e")
        }
    }

    /**
     * Logs an update with both the new ContentValues and the selection that picks the rows to
     * change.
     */
    fun injectUpdate(
        biz: String,
        feature: String,
        clazz: String,
        pkg: String?,
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<String?>?
    ) {
        try {
            LogTemp.updateLog(
                clazz,
                uri.toString(),
                pkg,
                values,
                selection,
                selectionArgs,
            ) { content, bizInfo ->
                AutoEventTracker.getInstance().insertLog(biz, feature, clazz, content, bizInfo)
            }
        } catch (e: Throwable) {
            // As in the other methods, the error is written to the Android log and the method
            // returns without rethrowing.
            Log.e(TAG, "injectUpdate error! $e")
        }
    }

}
