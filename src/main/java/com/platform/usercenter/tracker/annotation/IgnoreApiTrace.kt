package com.platform.usercenter.tracker.annotation

/**
 * 忽略api接口跟踪
 */
@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class IgnoreApiTrace
