package com.platform.usercenter.tracker.annotation

/**
 * 自定义行为跟踪注解(收集用户行为),目标实现字节码插桩，收集用户行为
 */
@Target(AnnotationTarget.CLASS, AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.BINARY)
annotation class UploadTrace(val type: Array<TraceType>)
