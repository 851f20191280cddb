package com.heytap.store.platform.applike.annotation

/**
 * 标记模块的生命周期入口（IAppLike 实现），应用启动时调用其 onCreate。
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
annotation class AppLike
