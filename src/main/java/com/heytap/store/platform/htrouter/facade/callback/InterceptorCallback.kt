/*
 * Lets an interceptor pass a card to the next step or stop navigation with a cause.
 */
package com.heytap.store.platform.htrouter.facade.callback

import com.heytap.store.platform.htrouter.facade.Postcard

/**
 * 拦截器处理结果
 */
interface InterceptorCallback {
    fun onContinue(postcard: Postcard)

    fun onInterrupt(exception: Throwable?)
}
