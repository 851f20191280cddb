/*
 * Collects parameters in insertion order, then on build encodes each key and value as UTF-8, joins
 * them with & and picks the separator from the URL's current shape.
 */
package com.platform.usercenter.configcenter.cloudconfig

import java.net.URLEncoder

/**
 * Appends query parameters, URL-encoded, to a URL that may already have a query.
 */
class UrlBuilder(private val url: String) {

    private val params = LinkedHashMap<String, String>()

    fun addParam(params: Map<String, String>?): UrlBuilder {
        // A null map is ignored, and a repeated key keeps its first position but takes the later
        // value.
        params?.let { this.params.putAll(it) }
        return this
    }

    fun build(): String {
        if (params.isEmpty()) return url
        val query = params.entries.joinToString("&") {
            URLEncoder.encode(it.key, "UTF-8") + "=" + URLEncoder.encode(it.value, "UTF-8")
        }
        // Example: "a" gets "?", "a?x=1" gets "&", and "a?" or "a?x=1&" gets nothing.
        val separator = when {
            !url.contains('?') -> "?"
            url.endsWith("?") || url.endsWith("&") -> ""
            else -> "&"
        }
        return url + separator + query
    }
}
