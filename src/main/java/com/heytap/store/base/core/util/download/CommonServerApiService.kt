package com.heytap.store.base.core.util.download

import com.heytap.store.base.core.state.UrlConfig
import io.reactivex.Observable as l_2
import okhttp3.ResponseBody as b0_2
import retrofit2.Call as b_2
import retrofit2.http.GET as f_2
import retrofit2.http.HEAD as g_2
import retrofit2.http.Header as i_2
import retrofit2.http.Streaming as w_2
import retrofit2.http.Url as y_2

interface CommonServerApiService {
    // 同步调用（阻塞当前线程，直到有响应）
    @f_2
    @w_2
    fun downloadFileWithDynamicUrlSync(@y_2 fileUrl: String): b_2<b0_2>

    @f_2
    @w_2
    fun downloadFileWithDynamicUrlAsync(@y_2 fileUrl: String): l_2<b0_2>

    // 分片下载
    @f_2
    @w_2
    fun downloadFileWithDynamicUrlAsync(
        @y_2 fileUrl: String,
        @i_2("Range") range: String
    ): l_2<b0_2>
    // 发送 HEAD 请求获取文件信息
    @g_2
    fun downloadFileWithDynamicUrlHead(
        @y_2 fileUrl: String
    ): b_2<Void>

    /**
     * The range value follows HTTP Range syntax, e.g. "bytes=0-1023" asks for the first 1024
     * bytes.
     */
    @f_2
    @w_2
    fun downloadPartial(
        @y_2 url:String,
        @i_2("Range") range: String
    ): l_2<b0_2>

    companion object {
        // Read once when the companion object is first used, so later changes to UrlConfig.ENV are
        // not picked up here.
        val HOST_URL: String = UrlConfig.ENV.serverApiHost
    }
}
