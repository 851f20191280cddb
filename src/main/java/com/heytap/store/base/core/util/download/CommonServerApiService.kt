/*
 * Declares Retrofit requests that stream a file from any URL, either blocking through Call or as
 * an RxJava Observable, optionally limited by a Range header, plus a HEAD request for the file's
 * headers. Streaming leaves bodies unbuffered, so callers read them incrementally.
 */
package com.heytap.store.base.core.util.download

import com.heytap.store.base.core.state.UrlConfig
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.HEAD
import retrofit2.http.Header
import retrofit2.http.Streaming
import retrofit2.http.Url

interface CommonServerApiService {
    // 同步调用（阻塞当前线程，直到有响应）
    @GET
    @Streaming
    fun downloadFileWithDynamicUrlSync(@Url fileUrl: String): Call<ResponseBody>

    @GET
    @Streaming
    fun downloadFileWithDynamicUrlAsync(@Url fileUrl: String): Observable<ResponseBody>

    // 分片下载
    @GET
    @Streaming
    fun downloadFileWithDynamicUrlAsync(
        @Url fileUrl: String,
        @Header("Range") range: String
    ): Observable<ResponseBody>
    // 发送 HEAD 请求获取文件信息
    @HEAD
    fun downloadFileWithDynamicUrlHead(
        @Url fileUrl: String
    ): Call<Void>

    /**
     * Same request as the ranged overload; range goes verbatim into the Range header, for example
     * bytes=0-1023.
     */
    @GET
    @Streaming
    fun downloadPartial(
        @Url url:String,
        @Header("Range") range: String
    ): Observable<ResponseBody>

    companion object {
        // Read once when the companion initializes.
        val HOST_URL: String = UrlConfig.ENV.serverApiHost
    }
}
