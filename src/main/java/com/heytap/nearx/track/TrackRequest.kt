package com.heytap.nearx.track

/**
 * One request of the track SDK: the body is turned into bytes by bodyHandler when it is sent.
 */
class TrackRequest @JvmOverloads constructor(
    val url: String,
    val requestMethod: String = "GET",
    val header: Map<String, String> = emptyMap(),
    val params: Map<String, String> = emptyMap(),
    val body: String? = null,
    val bodyHandler: ((String) -> ByteArray)? = null,
    val configs: Map<String, Any> = emptyMap()
)
