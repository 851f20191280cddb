/*
 * Wraps an OkHttp request body so that each chunk the delegate writes passes through a forwarding
 * sink. When upstream limiting is on, that sink brackets the write with the speed manager's before
 * and after calls, feeding it the detector's current upload speed. Upload bytes are recorded
 * whenever the detector asks for them. Length and type come straight from the delegate.
 */
package com.heytap.okhttp.extension.speed

import okhttp3.MediaType
import okhttp3.RequestBody
import okio.Buffer
import okio.BufferedSink
import okio.ForwardingSink
import okio.Sink
import okio.Okio

/**
 * RequestBody wrapping, which is used to implement upstream flow limit and upstream transmission rate.
 *
 * @see SpeedManager
 * @see SpeedDetector
 *
 */
class SpeedLimitRequestBody(
    private val requestBody: RequestBody,
    private val speedDetector: SpeedDetector,
    private val speedManager: SpeedManager
) : RequestBody() {

    override fun writeTo(sink: BufferedSink) {
        // The delegate writes into a new buffer over the wrapped sink, so the limiter sees
        // buffered segments rather than each small write call.
        val bufferedSink = Okio.buffer(wrap(sink))
        requestBody.writeTo(bufferedSink)
        // Without this flush, bytes still held in the new buffer would never reach the outer sink.
        bufferedSink.flush()
    }

    private fun wrap(sink: Sink): Sink {
        return object : ForwardingSink(sink) {
            override fun write(source: Buffer, byteCount: Long) {
                if (!speedManager.isUpFlowLimit()) {
                    super.write(source, byteCount)
                } else {
                    speedManager.beforeWrite()
                    super.write(source, byteCount)
                    // The manager is told the byte count of this write, e.g. 8192 for one full
                    // segment.
                    speedManager.afterWritten(speedDetector.getUpSpeed(), byteCount)
                }
                // Flow is recorded whether or not limiting is on.
                if (speedDetector.shouldRecordFlow()) {
                    speedDetector.recordUpFlow(byteCount)
                }
            }
        }
    }

    override fun contentLength(): Long {
        return requestBody.contentLength()
    }

    override fun contentType(): MediaType? {
        return requestBody.contentType()
    }
}
