/*
 * Service type the router creates reflectively and initialises once with the application Context.
 * By default init does nothing.
 */
package com.heytap.store.platform.htrouter.facade.template

import android.content.Context

/**
 * 可由路由取得的服务
 */
interface IProvider {
    fun init(context: Context?) {}
}
