package com.heytap.nearx.net

/**
 * A GET request of the cloud SDKs: url, headers, query parameters, and configs that the handler
 * may add results to.
 */
class IRequest @JvmOverloads constructor(
    val url: String,
    val header: Map<String, String> = emptyMap(),
    val params: Map<String, String> = emptyMap(),
    val configs: MutableMap<String, String> = mutableMapOf()
)
