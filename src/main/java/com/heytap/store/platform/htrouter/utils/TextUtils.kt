/*
 * Joins stack frames into text, one per line, each prefixed with four spaces and "at".
 */
package com.heytap.store.platform.htrouter.utils

/**
 * 路由内部文本工具
 */
object TextUtils {

    fun formatStackTrace(stackTrace: Array<StackTraceElement>): String =
        stackTrace.joinToString("\n") { "    at $it" }
}
