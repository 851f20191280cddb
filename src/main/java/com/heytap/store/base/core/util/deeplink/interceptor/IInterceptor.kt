/*
 * Hook that DeeplinkHelper runs before it builds the interpreter for a link.
 */
package com.heytap.store.base.core.util.deeplink.interceptor

import android.app.Activity

/**
 * 深链跳转前的拦截：处理完后调用 proceed 继续跳转，不调用则跳转取消。
 */
interface IInterceptor {
    fun intercept(activity: Activity, link: String, proceed: () -> Unit)
}
