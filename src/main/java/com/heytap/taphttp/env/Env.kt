/*
 * Decodes byte-array constants as UTF-8 text and supplies the HTTP DNS host list.
 */
package com.heytap.taphttp.env

internal fun byte2utf8(bytes: ByteArray): String {
    val utf8Charset = charset("utf-8")
    return String(bytes, utf8Charset)
}

fun tapHttpDnsHostRls(region: String) = HttpDnsHost.HOST_RLS

fun tapHttpDnsHostRlsAll() = listOf(HttpDnsHost.HOST_RLS)
