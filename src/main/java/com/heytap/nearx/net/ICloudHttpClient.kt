package com.heytap.nearx.net

import java.io.IOException

/**
 * HTTP client that the cloud config SDK sends its requests through.
 */
interface ICloudHttpClient {
    @Throws(IOException::class)
    fun sendRequest(request: IRequest): IResponse
}
