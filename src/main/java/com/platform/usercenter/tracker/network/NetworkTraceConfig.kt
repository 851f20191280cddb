/*
 * Holds per-API tracing settings that NetworkTraceInterceptor reads on every request: paths to
 * skip, response classes to parse, module tags and an optional report-context provider. Every
 * setter returns this so calls can be chained.
 */
package com.platform.usercenter.tracker.network

import android.util.Log

import com.google.gson.Gson
import com.platform.usercenter.network.trace.ITraceController

class NetworkTraceConfig {
    companion object {
        private const val TAG = "NetworkTraceConfig"
        private const val DEFAULT_BIZ = "Api"
    }

    /**
     * Keys are compared with HttpUrl.encodedPath(), so register a path such as "/v1/login", not a
     * full URL.
     */
    private val responseClasses = HashMap<String, Class<*>>()
    private val networkModules = HashMap<String, TraceModule>()
    internal val blackList = ArrayList<String>()
    internal var provider: IReportContextProvider? = null

    /**
     * Returns null when no class is registered for the path or Gson parsing or the cast fails; the
     * interceptor then skips logging and tracing on success.
     */
    internal fun analyseResponse(url: String, json: String): ITraceController? {
        return try {
            responseClasses[url]?.let {
                Gson().fromJson(json, it) as ITraceController
            }
        } catch (e: Throwable) {
            Log.e(TAG, "analyseResponse error: ${e.message}")
            null
        }
    }

    /**
     * An unregistered path falls back to biz "Api" with the path as feature, e.g. "/v1/login"
     * gives TraceModule("Api", "/v1/login", "").
     */
    internal fun getNetworkModule(api: String): TraceModule {
        return if (networkModules.contains(api)) {
            networkModules[api]!!
        } else {
            TraceModule(DEFAULT_BIZ, api, "")
        }
    }

    /**
     * Duplicates are kept; matching uses contains, so they change nothing.
     */
    internal fun addBlackList(vararg apis: String): NetworkTraceConfig {
        blackList.addAll(apis)
        return this
    }

    internal fun putNetworkModule(url: String, module: TraceModule): NetworkTraceConfig {
        networkModules[url] = module
        return this
    }

    internal fun putResponseClass(url: String, response: Class<out ITraceController>): NetworkTraceConfig {
        responseClasses[url] = response
        return this
    }

    fun setReportContextProvider(provider: IReportContextProvider): NetworkTraceConfig {
        this.provider = provider
        return this
    }
}
