/*
 * Adapts the IRequest/IResponse interface to OkHttp. doRequest turns the request's URL, params and
 * headers into an OkHttp Request and runs it synchronously on one lazily built client. It then
 * copies the status, headers, fully read body and resolved target IP into an IResponse.
 */
package com.heytap.okhttp.extension.request

import com.heytap.common.iinterface.IRequestHandler
import com.heytap.common.net.UrlBuilder
import com.heytap.common.util.default
import com.heytap.httpdns.dns.DnsTimeConfig
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import com.heytap.okhttp.extension.util.RequestExtFunc
import com.heytap.okhttp.extension.util.toHeaders
import com.heytap.okhttp.extension.util.toMap
import java.util.concurrent.TimeUnit
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request

class OKHttpRequestHandler(private var dnsTimeConfig: DnsTimeConfig?) : IRequestHandler {

    /**
     * Built on first use, so the timeouts come from dnsTimeConfig as it is at that moment. Each
     * timeout falls back to 3000 ms when the config is null.
     */
    private val client by lazy {
        OkHttpClient.Builder().connectTimeout(
            dnsTimeConfig?.connectTimeout ?: 3000, TimeUnit.MILLISECONDS
        ).readTimeout(dnsTimeConfig?.readTimeout ?: 3000, TimeUnit.MILLISECONDS)
            .writeTimeout(dnsTimeConfig?.writeTimeout ?: 3000, TimeUnit.MILLISECONDS)
            .build()
    }

    companion object {
        const val RSP_TARGET_IP = "targetIp"
    }

    override fun doRequest(request: IRequest): IResponse {
        val realRequest = Request.Builder()
            .url(UrlBuilder(request.url).addParam(request.params).build())
            .headers(request.header.toHeaders())
            .apply {
                // The call is tagged with the Host header value. Only when Host is missing or
                // empty is the URL also parsed with HttpUrl, and its java.net.URL form added as a
                // tag.
                val host = request.header["Host"]
                tag(host)
                val httpUrl = if (host.isNullOrEmpty()) HttpUrl.get(request.url) else null
                httpUrl?.url()?.let { tag(it) }
            }.build()
        client.newCall(realRequest).execute().run {
            val map = headers.toMap()
            // The body is read fully before returning, so the lambdas handed to IResponse only
            // return these captured values.
            val bytes = this.body?.run { bytes() }
            val contentLength = this.body?.contentLength()
            val ip = RequestExtFunc.getTargetIp(realRequest) //获取http直连的ip

            // The same configs map is passed into the IResponse, so callers read the IP there
            // under targetIp.
            request.configs[RSP_TARGET_IP] = ip.default() //将目标服务器DNS的IP设置给Response
            return IResponse(
                this.code(),
                "",
                map,
                { bytes },
                { contentLength },
                request.configs
            )
        }
    }
}
