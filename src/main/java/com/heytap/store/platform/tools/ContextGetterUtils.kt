/*
 * Holds the process Application for code that has no Context of its own. init must run before any
 * getApp call, or getApp throws IllegalStateException.
 */
package com.heytap.store.platform.tools

import android.app.Application
import android.content.Context

/**
 * 全局 Application 获取工具：由 StorePlatformInit 在启动时 init。
 */
object ContextGetterUtils {

    private var application: Application? = null

    fun init(context: Context) {
        // Prefers the application context and falls back to the context itself only when it is an
        // Application; otherwise the field stays null.
        application = context.applicationContext as? Application ?: context as? Application
    }

    @JvmStatic
    fun getApp(): Application = application
        ?: throw IllegalStateException("ContextGetterUtils is not initialized")

    val app: Application
        @JvmName("app") get() = getApp()
}
