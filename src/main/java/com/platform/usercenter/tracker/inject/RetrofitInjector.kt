/*
 * Creates a Retrofit service and, alongside it, registers every HTTP-annotated method's path in
 * the shared AutoEventTracker network config. Each path is the base URL's encoded path plus the
 * annotation path normalised by parseRetrofitAnnotation; methods marked IgnoreApiTrace are
 * blacklisted, others get a TraceModule and optionally a response controller class. Any error
 * during registration is only logged and the service is still returned.
 */
package com.platform.usercenter.tracker.inject

import android.util.Log
import com.platform.usercenter.network.trace.ITraceController
import com.platform.usercenter.tracker.AutoEventTracker
import com.platform.usercenter.tracker.annotation.IgnoreApiTrace
import com.platform.usercenter.tracker.annotation.TraceController
import com.platform.usercenter.tracker.network.NetworkTraceConfig
import com.platform.usercenter.tracker.network.TraceModule
import okhttp3.internal.Util
import retrofit2.Retrofit
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.HTTP
import retrofit2.http.OPTIONS
import retrofit2.http.PATCH
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * Retrofit network注入
 *
 */
object RetrofitInjector {
  private const val TAG = "RetrofitInjector"
  /**
   * 为url添加回调
   * method上的TraceController优先于类上的TraceController
   */
  private fun addResponseClass(
    config: NetworkTraceConfig,
    url: String,
    classController: Class<out ITraceController>?,
    methodController: Class<out ITraceController>?
  ) {
    // The method-level controller wins over the class-level one; if neither is present nothing is
    // registered for the URL.
    if (methodController != null) {
      Log.d(TAG, "add response class ${methodController.simpleName} to url: $url")
      config.putResponseClass(url, methodController)
    } else if (classController != null) {
      Log.d(TAG, "add response class ${classController.simpleName} to url: $url")
      config.putResponseClass(url, classController)
    }
  }

  /**
   * 从注解中获取api地址
   * @param annotations 注解
   *
   * @return string
   */
  private fun findApi(annotations: Array<out Annotation>?): String? {
    // The first annotation yielding a non-empty path wins; an empty path such as GET("") is
    // skipped and the scan continues.
    annotations?.forEach {
      val api = parseRetrofitAnnotation(it)
      if (api.isNullOrEmpty()) {
        return@forEach
      }
      return api
    }
    return null
  }

  /**
   * 找到忽略追踪
   *
   * @param annotations 注解
   *
   * @return boolean
   */
  private fun findIgnoreTrace(annotations: Array<out Annotation>?): Boolean {
    return annotations?.firstOrNull {
      it is IgnoreApiTrace
    } != null
  }

  /**
   * 查找追踪回调controller
   *
   * @param annotations 注解
   *
   * @return [Class<out ITraceController>]
   */
  private fun findTraceController(annotations: Array<out Annotation>?): Class<out ITraceController>? {
    // TraceController is read through its response property, a KClass converted to a Java Class.
    val controller = annotations?.firstOrNull {
      it is TraceController
    }?.let { it as? TraceController }
    return controller?.response?.java
  }

  /**
   * inject
   *
   * @param T
   * @param retrofit retro [Retrofit]
   * @param service 服务
   * @param biz 业务线
   * @param feature 功能
   *
   * @return [T]
   */
  @JvmStatic
  fun <T> injectCreateRetrofit(
    retrofit: Retrofit,
    service: Class<T>,
    biz: String, feature: String
  ): T {
    // Created outside the try, so a failure while registering traces never stops the service from
    // being returned.
    val retrofitService = retrofit.create(service)
    try {
      // Looked up once and used as the fallback controller for every method of the interface.
      val classController = findTraceController(service.annotations)
      val clazz = service.simpleName
      val module = TraceModule(biz, feature, clazz)
      service.methods.forEach method@{ method ->
        val annotations = method.annotations
        // Methods without a recognised HTTP annotation, or with an empty path, are not registered.
        val api = findApi(annotations) ?: return@method
        val config = AutoEventTracker.instance.networkConfig
        // Example: base URL encoded path "/api/" and GET("/user/info?x=1") give api "user/info"
        // and fullUrl "/api/user/info".
        val fullUrl = retrofit.baseUrl().encodedPath() + api
        if (findIgnoreTrace(annotations)) {
          Log.d(TAG, "find ignoreApiTrace url: $fullUrl")
          config.addBlackList(fullUrl)
        } else {
          Log.d(TAG, "add module $module to url: $fullUrl")
          config.putNetworkModule(fullUrl, module)
          val methodController = findTraceController(annotations)
          addResponseClass(config, fullUrl, classController, methodController)
        }
      }
    } catch (e: Throwable) {
      Log.e("Injector", "injectCreateRetrofit error! $e")
    }

    return retrofitService
  }

  private fun parseRetrofitAnnotation(annotation: Annotation): String? {
    var api: String? = null
    // HTTP is read through path, not value; any other annotation leaves api null.
    when (annotation) {
      is DELETE -> api = annotation.value
      is GET -> api = annotation.value
      is HEAD -> api = annotation.value
      is PATCH -> api = annotation.value
      is POST -> api = annotation.value
      is PUT -> api = annotation.value
      is OPTIONS -> api = annotation.value
      is HTTP -> api = annotation.path
    }

    // 去掉开头的'/'，截断到'?'或'#'之前
    return api?.let {
      val start = if (it.startsWith('/')) 1 else 0
      // delimiterOffset returns the index of the first '?' or '#' at or after start, or the length
      // if neither occurs; for "/a/b#c", start 1 and end 4 give "a/b".
      val end = Util.delimiterOffset(it, start, it.length, "?#")
      it.substring(start, end)
    }
  }
}
