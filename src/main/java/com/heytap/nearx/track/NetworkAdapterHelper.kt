/*
 * Supplies the default INetworkAdapter, which sends a TrackRequest and turns the outcome into a
 * TrackResponse. One implementation uses OkHttp and the other uses HttpsURLConnection. Both append
 * the params to the URL as a query string, copy the headers, and send a body only for POST, using
 * the bytes that bodyHandler produces. Each response header name is collapsed into one
 * comma-joined value. Neither adapter throws: a failure is logged and comes back as a
 * TrackResponse with an error code, empty headers and an empty body.
 */
package com.heytap.nearx.track

import android.net.SSLSessionCache
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.getStackMsg
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.extension.printLogForAnalysis
import com.heytap.nearx.track.internal.upload.net.OkHttpClientManager
import com.heytap.nearx.track.internal.upload.net.SSLHelper
import java.io.DataOutputStream
import java.net.MalformedURLException
import java.net.URL
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.X509TrustManager
import okhttp3.Request
import okhttp3.RequestBody

/**
 * Stateless apart from the adapter-choice flag, so the adapters can be shared between callers.
 */
object NetworkAdapterHelper {

    /**
     * Read only by getDefault to choose between the OkHttp adapter and the HttpsURLConnection
     * adapter.
     */
    private var isSupportOkhttp = true

    /**
     * Sends the request synchronously on the calling thread through the shared client from
     * OkHttpClientManager.
     */
    private val OKHTTP_DEFAULT = object : INetworkAdapter {

        override fun sendRequest(trackRequest: TrackRequest): TrackResponse {
            val urlString = StringBuilder(trackRequest.url)

            var prefix = "?"
            if (trackRequest.url.contains("?")) {
                prefix = "&"
            }
            trackRequest.params.forEach { (k, v) ->
                urlString.append("$prefix$k=$v")
                prefix = "&"
            }

            val requestUrl = try {
                URL(urlString.toString())
            } catch (e: MalformedURLException) {
                logger.e(
                    "URLError",
                    "sendRequest error ${e.getStackMsg()}"
                )
                // A URL that cannot be parsed is answered with code 1000 without touching the
                // network, so callers can tell it apart from the 400 used for request failures.
                return TrackResponse(
                    1000,
                    e.message.orEmpty(),
                    mutableMapOf(),
                    { ByteArray(0) },
                    { 0L },
                    trackRequest.configs
                )
            }

            val builder = Request.Builder()
            // The match is case-sensitive, so any method other than exactly "POST" is sent as a
            // GET.
            val isPost = trackRequest.requestMethod == "POST"

            trackRequest.header.forEach { (k, v) -> builder.addHeader(k, v) }
            "requestUrl=[$requestUrl]".printLogForAnalysis("RequestNet_OKHttp")

            val request =
                if (isPost) {
                    val body = trackRequest.body
                    // Body bytes exist only when both the body and its bodyHandler are set.
                    val bodyByte = if (body != null && trackRequest.bodyHandler != null) {
                        trackRequest.bodyHandler.invoke(body)
                    } else {
                        null
                    }
                    builder.url(requestUrl)
                        .apply {
                            // If there are no bytes, post is never called and the builder keeps
                            // OkHttp's default GET method.
                            bodyByte?.also {
                                post(RequestBody.create(null, it))
                            }
                        }
                        .build()
                } else {
                    builder.url(requestUrl)
                        .get()
                        .build()
                }

            return try {
                // Blocks until the server answers; a network or I/O failure throws and lands in
                // the catch below.
                with(OkHttpClientManager.getInstance().okhttpClient.newCall(request).execute()) {
                    // The body is read right away, before the response is handed on
                    val bodyBytes = body()?.bytes()
                    val contentLength = body()?.contentLength()
                    // Header names whose value list is empty are dropped, and each remaining list
                    // is joined with ", ". For example, ["a", "b"] becomes "a, b". The body and
                    // content-length lambdas return values that were already captured.
                    TrackResponse(
                            code(),
                            message(),
                            headers().toMultimap()
                                    .filter { !it.value.isNullOrEmpty() }
                                    .map { it.key to it.value.joinToString() }
                                    .toMap()
                                    .toMutableMap(),
                            { bodyBytes },
                            { contentLength },
                            trackRequest.configs
                    )
                }

            } catch (e: Exception) {
                logger.e("TAPHTTP_DEFAULT_NetworkAdapter", "Request error ${e.getStackMsg()}")
                // Any exception during the call or while reading the body becomes code 400,
                // carrying the exception message.
                TrackResponse(
                        400,
                        e.message.orEmpty(),
                        mutableMapOf(),
                        { ByteArray(0) },
                        { 0L },
                        trackRequest.configs
                )
            }
        }

    }

    /**
     * Sends the request through HttpsURLConnection and also routes TLS setup errors into the same
     * 400 response.
     */
    private val HTTP_CONNECTION_DEFAULT = object : INetworkAdapter {

        override fun sendRequest(trackRequest: TrackRequest): TrackResponse {
            try {
                val sslC = SSLContext.getInstance("TLS")
                // Initialised with the platform default key managers, trust managers and random
                // source; its socket factory is used only when the SSLHelper path yields none.
                sslC.init(null, null, null)
                val trustAllCert: X509TrustManager? = SSLHelper.systemDefaultTrustManager()
                var ssf: SSLSocketFactory? = null
                // The SSL session cache lives in the app-private "track_sslcache" directory, so
                // sessions can be resumed across connections.
                if (trustAllCert != null) {
                    val sslSessionCache = SSLSessionCache(
                            GlobalConfigHelper.application.getDir(
                                    "track_sslcache", 0))
                    ssf = SSLHelper.createSslSocketFactory(trustAllCert, sslSessionCache)
                }
                if (ssf != null) {
                    // Sets the process-wide default factory, which affects every
                    // HttpsURLConnection opened after this call, not just this one.
                    HttpsURLConnection.setDefaultSSLSocketFactory(ssf)
                } else {
                    HttpsURLConnection.setDefaultSSLSocketFactory(sslC.socketFactory)
                }

                val urlString = StringBuilder(trackRequest.url)
                var prefix = "?"
                if (trackRequest.url.contains("?")) {
                    prefix = "&"
                }
                trackRequest.params.forEach { (k, v) ->
                    urlString.append("$prefix$k=$v")
                    prefix = "&"
                }

                val requestUrl = URL(urlString.toString())
                val isPost = trackRequest.requestMethod == "POST"
                // The cast requires the URL to resolve to an HTTPS connection.
                val connection = requestUrl.openConnection() as HttpsURLConnection

                connection.requestMethod = trackRequest.requestMethod
                if (isPost) {
                    // doOutput must be set before connect so that the output stream can be
                    // obtained later for the body.
                    connection.doOutput = true
                    connection.doInput = true
                }

                trackRequest.header.forEach { (k, v) -> connection.setRequestProperty(k, v) }
                "requestUrl=[$requestUrl]".printLogForAnalysis("RequestNet_HttpConnection")

                connection.connect()

                if (isPost) {
                    val body = trackRequest.body
                    if (body != null) {
                        val bodyBytes = if (trackRequest.bodyHandler != null) {
                            trackRequest.bodyHandler.invoke(body)
                        } else {
                            null
                        }

                        // The stream is flushed and closed before responseCode is read, because
                        // reading the status is what sends the request and waits for the reply.
                        bodyBytes?.also {
                            val dataOutputStream = DataOutputStream(connection.outputStream)
                            dataOutputStream.write(it)
                            dataOutputStream.flush()
                            dataOutputStream.close()
                        }
                    }
                }

                // Only 200 reads the normal stream; every other code reads errorStream. If that
                // stream is null or any read fails, runCatching leaves body null.
                val inputStream = if (connection.responseCode == 200) {
                    connection.inputStream
                } else {
                    connection.errorStream
                }

                // A failed read leaves the body null
                var body: ByteArray? = null
                kotlin.runCatching {
                    inputStream.use { body = it.readBytes() }
                }

                // Entries with a null key, such as the status line, are dropped, and multi-valued
                // headers are joined with ", ". Content length is read lazily and is -1 when the
                // server did not send one.
                return TrackResponse(
                        connection.responseCode,
                        connection.responseMessage,
                        connection.headerFields
                                .filter { it.key != null && !it.value.isNullOrEmpty() }
                                .map { it.key!! to it.value.joinToString() }
                                .toMap()
                                .toMutableMap(),
                        { body },
                        { connection.contentLength.toLong() },
                        trackRequest.configs
                )
            } catch (e: Exception) {
                logger.e("TAPHTTP_DEFAULT_NetworkAdapter", "Request error ${e.getStackMsg()}")
                return TrackResponse(
                        400,
                        e.message.orEmpty(),
                        mutableMapOf(),
                        { ByteArray(0) },
                        { 0L },
                        trackRequest.configs
                )
            }
        }
    }

    /**
     * Exposed as a static method for Java callers.
     */
    @JvmStatic
    fun getDefault(): INetworkAdapter =
            if (isSupportOkhttp) OKHTTP_DEFAULT else HTTP_CONNECTION_DEFAULT

}
