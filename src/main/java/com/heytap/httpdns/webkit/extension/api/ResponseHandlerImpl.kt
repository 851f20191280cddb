/*
 * Reports whether a response served from a given IP succeeded, so the HttpDns component in the
 * HeyCenter can record the result for that host and port. The component lookups and the network
 * check happen on every call. Nothing is reported when offline or when either component is
 * missing.
 */
package com.heytap.httpdns.webkit.extension.api

import android.net.Uri

import com.heytap.common.Logger
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.iinterface.IDevice
import com.heytap.common.util.default
import com.heytap.httpdns.webkit.extension.internal.HttpUrlParse
import com.heytap.nearx.taphttp.core.HeyCenter

internal class ResponseHandlerImpl(private val heyCenter: HeyCenter) : ResponseHandlerNearX {
    private val logger: Logger by lazy { heyCenter.getLogger() }

    override fun markResponse(url: String, ip: String, rspCode: Int, rspHeader: Map<String, String>) {
        logger.i(TAG, "url: $url, ip: $ip, rspCode: $rspCode")
        val iDevice = heyCenter.getComponent(IDevice::class.java)
        val httpDns = heyCenter.getComponent(HttpDns::class.java)
        // Only 399 and 501 to 504 count as failures, so 404 or 500 still gives true while 503
        // gives false.
        val markSuccess = when (rspCode) {
            399 -> false
            501,
            502,
            503,
            504 -> false
            else -> true
        }
        // Port stays null when HttpUrlParse cannot parse the URL, and it is passed through as
        // null.
        val port = HttpUrlParse().parse("$url")?.port
        if (iDevice != null && iDevice.isConnectNet() && httpDns != null) {
            httpDns.markResponseResult(Uri.parse(url).host.default(), port, ip, markSuccess, "rsp code $rspCode")
        }
    }

    companion object {
        private const val TAG = "ResponseHandlerNearX"
    }
}
