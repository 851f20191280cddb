/*
 * Adds a TAP-APP-CONF-VER header listing local product versions to each request, then reads the
 * same header from the response and calls action for every product the server reports as newer.
 * Config fetch requests go out unchanged and their responses are not inspected. A failure before
 * proceeding sends the original request instead; after proceeding, the response is returned if it
 * exists, otherwise the exception is rethrown.
 */
package com.platform.usercenter.net

import com.platform.usercenter.mctools.log.McLogUtil
import okhttp3.Interceptor
import okhttp3.Response

class CloudVersionCheckerInterceptor(
    private val versionChecker: () -> Map<String, String>,
    private val action: ((productId: String, version: Int) -> Unit) = { _: String, _: Int -> }
) : Interceptor {
    companion object {
        const val CLOUD_CONFIG_VER = "TAP-APP-CONF-VER"
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var proceeded = false
        var sent: Response? = null
        return try {
            val params = versionChecker.invoke()
            // For example {"mdp_291":"12"} becomes "mdp_291:12", with multiple entries joined by
            // commas.
            val headerValue: String = params.asSequence()
                .map { "${it.key}:${it.value}" }
                .joinToString(",")
            val request = chain.request().newBuilder().header(CLOUD_CONFIG_VER, headerValue).build()
            val urlPath = request.url().encodedPath()
            val response: Response
            if (isConfigApi(urlPath)) {
                proceeded = true
                // The config fetch path sends the original request without the version header.
                response = chain.proceed(chain.request())
            } else {
                proceeded = true
                response = chain.proceed(request)
                sent = response
                val versions = response.header(CLOUD_CONFIG_VER)
                versions?.split(",")
                    ?.forEach {
                        val versionItem = it.split(":")
                        if (versionItem.size >= 2) {
                            val productId = versionItem.first()
                            // With header "mdp_291:15,abc:x" and local mdp_291=12, action gets
                            // ("mdp_291", 15); "abc:x" parses to 0 and, with no local entry, is
                            // not newer.
                            val version = versionItem[1].toIntOrNull() ?: 0
                            val localVersion = params[productId]?.toIntOrNull() ?: 0
                            if (version > localVersion) {
                                action.invoke(productId, version)
                            }
                        }
                    }
            }
            return response
        } catch (e: Exception) {
            McLogUtil.e("CloudVersionCheckerInterceptor", e.message)
            // The proceeded flag keeps proceed from being called twice; a throw on the config path
            // leaves sent null, so that exception is rethrown.
            if (proceeded) sent ?: throw e else chain.proceed(chain.request())
        }
    }

    private fun isConfigApi(urlPath: String): Boolean {
        if (urlPath.contains("api/client/v8.37/config/get")) {
            return true
        }
        return false
    }
}
