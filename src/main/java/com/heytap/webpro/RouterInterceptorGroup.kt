/*
 * Asks each interceptor in turn whether it takes a route, stopping at the first that returns true;
 * false means none claimed it.
 */
package com.heytap.webpro

import android.content.Context
import com.heytap.webpro.config.IRouterInterceptor
import com.heytap.webpro.core.RouterData

class RouterInterceptorGroup : IRouterInterceptor {

    private val routerInterceptors = mutableListOf<IRouterInterceptor>()

    override fun intercept(context: Context, router: RouterData): Boolean {
        routerInterceptors.forEach {
            if (it.intercept(context, router)) {
                return true
            }
        }
        return false
    }

    fun add(routerInterceptor: IRouterInterceptor) {
        // Inserting at index 0 means the interceptor added last is asked first.
        routerInterceptors.add(0, routerInterceptor)
    }
}
