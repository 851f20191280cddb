/*
 * Traces each request whose trace level is not NONE, using a segment built from the method name
 * and appTrace's sampling ratio. The segment's traceId can also be sent as a header, and the
 * request then goes through chain.b. When that returns or throws, the segment gets its end time,
 * status and, on success, server IP and TraceAttachment details. The segment is then handed to
 * appTrace for upload.
 */
package com.heytap.okhttp.trace

import com.heytap.common.Logger
import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.util.timeMillis
import com.heytap.okhttp.extension.util.RequestExtFunc
import com.heytap.trace.IAppTrace
import com.heytap.trace.TraceLevel
import com.heytap.trace.TraceUtils
import java.io.IOException
import okhttp3.a0_2
import okhttp3.u_2

class AppTraceInterceptor(val logger: Logger?, val appTrace: IAppTrace? = null) : u_2 {
    override fun intercept(chain: u_2.a_2): a0_2 {
        val request = chain.request()
        val requestBuild = request.n()
        // Requests with trace level NONE skip all tracing and go straight to chain.b.
        if (RequestExtFunc.getTraceLevel(request) == TraceLevel.NONE) {
            return chain.b(requestBuild.b())
        }

        val url = request.a.toString()
        val method = request.l()
        val methodName = TraceUtils.getMethodName(url, method, request.g(HEADER_HOST))
        // samplingRatio is null when appTrace is null. A null segment sends the request on
        // untraced through the fallback at the end of the let.
        val traceSPan = TraceUtils.buildTraceSegment(methodName, appTrace?.samplingRatio)

        return traceSPan?.let {
            chain.call().request().q(it.traceId)
            logger?.d(TAG, "appTrace  traceId =  ${traceSPan.traceId}")

            try {
                // The traceId and level headers are added only when the request enables custom
                // headers, and a null value becomes an empty string.
                if (RequestExtFunc.isEnableCustomizeHeader(request)) {
                    requestBuild.a("traceId", traceSPan.traceId ?: "")
                    requestBuild.a("level", traceSPan.level ?: "")
                }
                val okResponse = chain.b(requestBuild.b())
                // TraceAttachment runs only after chain.b returns, so a failed request keeps just
                // its error fields.
                TraceAttachment.contextAttachment(traceSPan, chain.call())
                // serverIp falls back to an empty string when the request carries no
                // RequestAttachInfo.
                traceSPan.serverIp = (request.s(RequestAttachInfo::class.java) as? RequestAttachInfo)?.targetIp()
                    ?: ""
                traceSPan.endTime = timeMillis()
                traceSPan.status = okResponse.c.toString()
                okResponse
            } catch (e: IOException) {
                traceSPan.endTime = timeMillis()
                traceSPan.status = "error"
                traceSPan.errorMsg = e.toString()
                throw e
            } catch (e: RuntimeException) {
                traceSPan.endTime = timeMillis()
                traceSPan.status = "error"
                traceSPan.errorMsg = e.toString()
                throw e
            } finally {
                logger?.d(TAG, "upload com.heytap.trace-> $traceSPan")
                // Upload errors are caught and only logged, so a failing upload does not replace
                // the response or the original exception.
                try {
                    appTrace?.uploadTrace(traceSPan)
                } catch (e: Throwable) {
                    logger?.d(TAG, "upload error ", e)
                }
            }
        } ?: chain.b(requestBuild.b())
    }

    companion object {
        const val HEADER_HOST = "Host"
        const val TAG = "AppTrace"
    }
}
