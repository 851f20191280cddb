/*
 * Step in the router's interceptor chain. process must end by calling onContinue or onInterrupt,
 * because the next step runs only from those callbacks.
 */
package com.heytap.store.platform.htrouter.facade.template

import com.heytap.store.platform.htrouter.facade.Postcard
import com.heytap.store.platform.htrouter.facade.callback.InterceptorCallback

/**
 * 路由拦截器：处理完调用 callback.onContinue 放行，或 onInterrupt 中止
 */
interface IInterceptor : IProvider {
    fun process(postcard: Postcard, callback: InterceptorCallback)
}
