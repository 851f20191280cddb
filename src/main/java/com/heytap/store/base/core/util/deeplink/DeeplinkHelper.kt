/*
 * Entry point that runs an optional interceptor before dispatching a link.
 */
package com.heytap.store.base.core.util.deeplink

import android.app.Activity
import android.os.Bundle
import com.heytap.store.base.core.util.deeplink.interceptor.IInterceptor
import com.heytap.store.base.core.util.deeplink.navigationcallback.NavigationCallback

/**
 * 商城内的深链跳转入口：先过拦截器（如登录），再由 DeepLinkInterpreter 打开。
 */
object DeeplinkHelper {

    @JvmStatic
    @JvmOverloads
    fun navigation(
        activity: Activity?,
        link: String?,
        interceptor: IInterceptor? = null,
        bundle: Bundle? = null,
        callback: NavigationCallback? = null
    ) {
        if (activity == null || link.isNullOrEmpty()) return
        // The interpreter is built inside this deferred block, so no command is chosen unless the
        // interceptor calls proceed.
        val go = { DeepLinkInterpreter(link).operate(activity, callback, bundle) }
        if (interceptor != null) interceptor.intercept(activity, link, go) else go()
    }
}
