package com.heytap.store.platform.applike.template

/**
 * 模块的生命周期入口：应用启动时 onCreate 里注册本模块的路由等。
 */
interface IAppLike {
    fun onCreate()
}
