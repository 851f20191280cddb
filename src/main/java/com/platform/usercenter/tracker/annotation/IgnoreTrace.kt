package com.platform.usercenter.tracker.annotation

/**
 * 忽略插桩注解
 */
@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.BINARY)
annotation class IgnoreTrace
