package com.heytap.nearx.net

/**
 * Reply to an [IRequest]; the body and its length are read through the given functions.
 */
class IResponse(
    val code: Int,
    val message: String,
    val header: Map<String, String>,
    private val bodyFunction: () -> ByteArray?,
    private val contentLengthFunction: () -> Long?,
    val configs: Map<String, String>
) {
    val body: ByteArray?
        get() = bodyFunction()

    val contentLength: Long?
        get() = contentLengthFunction()

    val isSuccess: Boolean
        get() = code in 200..299
}
