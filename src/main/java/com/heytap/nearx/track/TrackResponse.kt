/*
 * Holds a response's code, message and headers; the body and content length come from the supplied
 * functions on first request and are then cached. Only code 200 counts as success.
 */
package com.heytap.nearx.track

data class TrackResponse(
        val code: Int,
        val message: String,
        val header: Map<String, String> = LinkedHashMap(),
        private val bodyFunction: () -> ByteArray?,
        private val contentLengthFunction: () -> Long?,
        private val configs: Map<String, Any> = LinkedHashMap()
) {
    val isSuccess: Boolean
        get() = this.code == 200

    private var body: ByteArray? = null
    fun body(): ByteArray {
        return body ?: (bodyFunction.invoke() ?: ByteArray(0)).apply { body = this }
    }


    fun <T> config(key: String): T? {
        return configs[key] as T?
    }


    private var contentLength: Long? = null

    fun contentLength(): Long? {
        // A null from the function is stored as 0L, so this never actually returns null despite
        // its type.
        return contentLength ?: (contentLengthFunction.invoke()
        ?: 0L).apply { contentLength = this }
    }
}
