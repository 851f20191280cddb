/*
 * Process-wide client parameters, each an empty string until assigned, plus helpers that attach
 * them to requests. The same eight pairs from commonParams are added as HTTP headers, appended as
 * query parameters to an H5 link, or returned as a header map for H5. isAddGlobalUrl limits this
 * to URLs whose host equals the configured API host. veritySign builds an MD5 signature over a map
 * plus a key.
 */
package com.heytap.store.base.core.http

import android.net.Uri
import android.text.TextUtils
import com.heytap.store.base.core.state.UrlConfig
import okhttp3.Headers
import java.math.BigInteger
import java.security.MessageDigest

/**
 * 商城网络请求的全局参数（由 SDK 初始化时写入），以及给请求和 H5 加公共参数的方法。
 */
object GlobalParams {

    var APP_ID = ""
    var APP_KEY = ""
    var APP_CHANNEL = ""
    var CHANNEL = ""
    var IMEI = ""
    var CLIENT_PACKAGE_NAME = ""
    var CLIENT_VERSION_CODE = ""
    var APK_VERSION = ""

    /** 只有发往商城接口域名的请求才加公共参数 */
    @JvmStatic
    fun isAddGlobalUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val host = Uri.parse(UrlConfig.ENV.serverApiHost).host
        // Only hosts are compared, so scheme, port and path do not matter; a URL with no host
        // never matches.
        return host != null && host == Uri.parse(url).host
    }

    /**
     * Built fresh on each call, so later changes to the fields are picked up.
     */
    private fun commonParams(): HashMap<String, String> = hashMapOf(
        "appId" to APP_ID,
        "appKey" to APP_KEY,
        "channel" to CHANNEL,
        "appChannel" to APP_CHANNEL,
        "imei" to IMEI,
        "clientPackage" to CLIENT_PACKAGE_NAME,
        "clientVersionCode" to CLIENT_VERSION_CODE,
        "apkVersion" to APK_VERSION
    )

    @JvmStatic
    fun addCommonHeaderForRequest(builder: Headers.Builder): Headers.Builder {
        for ((key, value) in commonParams()) {
            // add rather than set, so a header already present under the same name is kept and
            // both are sent.
            builder.add(key, value)
        }
        return builder
    }

    fun addCommonParamsToUrlForH5(url: String): String {
        val builder = Uri.parse(url).buildUpon()
        for ((key, value) in commonParams()) {
            // appendQueryParameter does not replace a parameter the URL already has, so a
            // duplicate name ends up twice.
            builder.appendQueryParameter(key, value)
        }
        return builder.build().toString()
    }

    fun addCommonParamsToHeaderForH5(): Map<String, String> = commonParams()

    /**
     * 按 map 的顺序拼 key=value&...&key=signKey，取其 MD5（小写十六进制）。
     */
    fun veritySign(map: Map<String, *>, signKey: String): String {
        val sb = StringBuilder()
        for ((key, value) in map) {
            sb.append(key).append('=').append(value).append('&')
        }
        sb.append("key=").append(signKey)
        val digest = MessageDigest.getInstance("MD5").digest(sb.toString().toByteArray(Charsets.UTF_8))
        // BigInteger(1, digest) reads the digest as positive, and %032x pads to 32 hex digits, so
        // leading zero bytes survive. Example: {a=1, b=2} with key k hashes "a=1&b=2&key=k".
        return String.format("%032x", BigInteger(1, digest))
    }
}
