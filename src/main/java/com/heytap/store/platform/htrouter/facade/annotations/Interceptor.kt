package com.heytap.store.platform.htrouter.facade.annotations

/**
 * 标记路由拦截器，priority 越小越先执行
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class Interceptor(val priority: Int, val name: String = "")
