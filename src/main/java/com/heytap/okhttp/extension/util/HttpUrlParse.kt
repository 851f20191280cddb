/*
 * Adapts OkHttp's HttpUrl parsing to the IUrlParse interface, turning a URL string into a UrlInfo
 * or null, and hands host checks to c.K.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.UrlInfo
import com.heytap.common.iinterface.IUrlParse
import okhttp3.HttpUrl
import s9.c

class HttpUrlParse : IUrlParse {
    override fun parse(url: String): UrlInfo? {
        try {
            // No base URL is given, and any exception from parsing or building is caught so the
            // method returns null instead.
            val httpUrl = HttpUrl.Builder().parse(null, url).build()
            return UrlInfo(
                httpUrl.G(),
                httpUrl.I(),
                httpUrl.t(),
                httpUrl.n(),
                httpUrl.B(),
                httpUrl.u(),
                httpUrl.C(),
                httpUrl.l(),
                httpUrl.toString()
            )
        } catch (e: Exception) {
            return null
        }
    }

    override fun verifyAsIpAddress(host: String): Boolean {
        return c.K(host)
    }
}
