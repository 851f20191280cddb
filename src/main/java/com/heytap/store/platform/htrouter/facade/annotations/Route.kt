package com.heytap.store.platform.htrouter.facade.annotations

/**
 * 标记可由路由打开的页面或服务
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Route(val path: String, val name: String = "")
