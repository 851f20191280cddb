/*
 * Turns a link's query into a name-to-value map, where a parameter with no value maps to an empty
 * string.
 */
package com.heytap.store.base.core.dpback

import android.net.Uri

/**
 * 解析深链上的查询参数。
 */
class UrlParse {

    /** 参数名 -> 值；链接为空或无法解析时为空表 */
    fun getUrlParams(url: String?): Map<String, String> {
        if (url.isNullOrEmpty()) return emptyMap()
        return try {
            val uri = Uri.parse(url)
            // Opaque URIs such as mailto: make getQueryParameterNames throw, so they are turned
            // away first.
            if (uri.isOpaque) return emptyMap()
            uri.queryParameterNames.associateWith { uri.getQueryParameter(it) ?: "" }
        } catch (e: Exception) {
            emptyMap()
        }
    }
}
