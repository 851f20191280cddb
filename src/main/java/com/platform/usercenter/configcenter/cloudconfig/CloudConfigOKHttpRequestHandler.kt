/*
 * Sends cloud-config requests synchronously through OkHttp and adapts each reply to the cloud
 * client's response type. sendRequest converts the header map, runs the call on the calling
 * thread, reads the body into memory and returns suppliers over those captured values. A lazily
 * created shared instance reuses one OkHttpClient.
 */
package com.platform.usercenter.configcenter.cloudconfig

import com.heytap.nearx.net.ICloudHttpClient
import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import java.io.IOException
import okhttp3.Headers
import okhttp3.OkHttpClient
import okhttp3.Request

class CloudConfigOKHttpRequestHandler : ICloudHttpClient {

    private val client = OkHttpClient()

    @Throws(IOException::class)
    override fun sendRequest(request: IRequest): IResponse {
        val builder = Request.Builder()
                .url(UrlBuilder(request.url).addParam(request.params).build())
        // execute blocks the calling thread, and network failures surface as the declared
        // IOException.
        val response = client.newCall(builder.headers(request.header.toHeaders()).build()).execute()
        val headers = response.headers().toMap()
        // Body is read eagerly so the response can be consumed after the call returns
        val body = response.body()
        val bytes = body?.bytes()
        val contentLength = body?.contentLength()
        // When the body is null, both suppliers return null.
        return IResponse(
                response.code(),
                "",
                headers,
                { bytes },
                { contentLength },
                request.configs
        )
    }

    companion object {

        /**
         * The default lazy is synchronized, so concurrent first use still creates only one
         * handler.
         */
        val instance: CloudConfigOKHttpRequestHandler by lazy {
            CloudConfigOKHttpRequestHandler()
        }

        fun Map<String, String>.toHeaders(): Headers {
            val builder = Headers.Builder()
            forEach {
                builder.add(it.key, it.value)
            }
            return builder.build()
        }

        fun Headers.toMap(): Map<String, String> {
            val map = mutableMapOf<String, String>()
            // names() lists each name once and get returns its last value, so a repeated header
            // keeps only its final value.
            names().forEach {
                get(it)?.let { value ->
                    map[it] = value
                }
            }
            return map
        }

    }

}
