/*
 * Wraps a response body so that reads from its source pass through a forwarding source. When
 * downstream limiting is on, each read is bracketed by the speed manager's beforeRead and
 * afterRead calls, given the detector's download speed. Read bytes are recorded when the detector
 * asks for them. The buffered source is built on the first source() call and reused after that.
 */
package com.heytap.okhttp.extension.speed

import com.heytap.common.util.default
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.Buffer
import okio.BufferedSource
import okio.ForwardingSource
import okio.Source
import okio.Okio

/**
 * ResponseBody wrapping, which is used to implement downstream flow limit and downstream transmission rate.
 *
 * @see SpeedManager
 * @see SpeedDetector
 *
 */
class SpeedLimitResponseBody(
    private val responseBody: ResponseBody,
    private val speedDetector: SpeedDetector,
    private val speedManager: SpeedManager
) : ResponseBody() {

    private var source: BufferedSource? = null

    private fun wrap(source: Source): Source {
        return object : ForwardingSource(source) {
            override fun read(sink: Buffer, byteCount: Long): Long {
                // readCount is -1 at end of stream, as Okio sources report.
                val readCount = if (!speedManager.isDownFlowLimit()) {
                    super.read(sink, byteCount)
                } else {
                    speedManager.beforeRead()
                    // Limited reads go in fixed 8 KiB chunks
                    super.read(sink, 8192L).apply {
                        // At end of stream afterRead is skipped, so -1 never reaches the manager
                        // as a byte count.
                        if (this != -1L) {
                            speedManager.afterRead(speedDetector.getDownSpeed(), this)
                        }
                    }
                }
                // The -1 check keeps end of stream from being recorded as flow.
                if (readCount != -1L && speedDetector.shouldRecordFlow()) {
                    speedDetector.recordDownFlow(readCount)
                }
                return readCount
            }
        }
    }

    override fun contentLength(): Long {
        return responseBody.contentLength().default()
    }

    override fun contentType(): MediaType? {
        return responseBody.contentType()
    }

    /**
     * Caching matters here. A second buffer over the same delegate would miss bytes the first had
     * already read ahead.
     */
    override fun source(): BufferedSource {
        return source ?: Okio.buffer(wrap(responseBody.source())).also {
            source = it
        }
    }
}
