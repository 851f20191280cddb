/*
 * Contract for request tracing: interceptor takes the request, a tag and the chain that yields the
 * response, and uploadTrace sends a segment.
 */
package com.heytap.trace

import com.heytap.nearx.net.IRequest
import com.heytap.nearx.net.IResponse
import java.io.IOException

interface IAppTrace {
    val samplingRatio: Int

    @Throws(IOException::class)
    fun interceptor(request: IRequest, tag: String, chain: (IRequest) -> IResponse): IResponse

    @Throws(Exception::class)
    fun uploadTrace(segment: TraceSegment)
}
