package com.platform.usercenter.tracker.annotation

import com.platform.usercenter.network.trace.ITraceController
import kotlin.reflect.KClass

/**
 * 配置该注解，可以指定自定义的监听器
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
annotation class TraceController(val response: KClass<out ITraceController>)
