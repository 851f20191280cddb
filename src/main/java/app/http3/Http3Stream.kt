/*
 * Carries one HTTP/3 request and response over a shared QUIC Connection, exposed through okio
 * Source and Sink objects. The init block sends the request headers through a new Handler, so
 * constructing the stream already starts the request. takeHeaders then waits for the response
 * headers, StreamSource pulls body chunks, and StreamSink pushes request body bytes. Each
 * direction has its own direct 10000-byte buffer, and both share one StreamTimeout. closeLater
 * records an ErrorCode that makes later reads and writes throw. Handler IOExceptions are rethrown
 * as QuicIOException.
 */
package app.http3

import com.heytap.common.Logger
import com.heytap.nearx.net.quiche.Connection
import com.heytap.nearx.net.quiche.Handler
import http2.Header
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.charset.StandardCharsets
import java.util.LinkedHashMap
import okhttp3.internal.http2.ErrorCode
import okhttp3.internal.http3.QuicIOException
import okio.AsyncTimeout
import okio.Buffer
import okio.Sink
import okio.Source
import okio.Timeout
import util.Util

class Http3Stream(connection: Connection, headers: List<Header>,
                  private val outFinished: Boolean,  private val logger: Logger, private val readTimeout: Long, private val writeTimeout: Long) {
  private val handler: Handler
  private val source: Source = StreamSource()
  private val sink: Sink = StreamSink()
  private val timeout: StreamTimeout = StreamTimeout()
  /**
   * Set by closeLater; it does not close the Handler, but the next read or write throws with its
   * httpCode.
   */
  private var errorCode: ErrorCode? = null
  fun closeLater(errorCode: ErrorCode) {
    logger.d("TapHttp", "[Http3Stream][close]$errorCode", null)
    this.errorCode = errorCode
  }

  /**
   * Synchronized so concurrent callers wait on the Handler one at a time, each passing
   * readTimeout.
   */
  @Synchronized @Throws(QuicIOException::class) fun takeHeaders(): Map<String, String> {
    try {
      logger.d("TapHttp", "[Http3Stream][takeHeaders]enter", null)
      return handler.receiveHeaders(readTimeout)
    } catch (e: IOException) {
      logger.d("TapHttp", "Http3 take headers failed: $e")
      throw QuicIOException(e)
    }
  }

  fun getSink(): Sink {
    return sink
  }

  fun getSource(): Source {
    return source
  }

  private inner class StreamSource : Source {
    private val receiveBuffer: ByteBuffer = ByteBuffer.allocateDirect(10000)
    private var finished: Boolean = false
    private var closed: Boolean = false
    @Throws(QuicIOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
      try {
        if (closed) throw QuicIOException("stream closed")
        errorCode?.let { throw QuicIOException("error code: ${it.httpCode}") }
        // After the end of the stream, every later read returns -1.
        if (finished) return -1
        var read: Long = 0
        // Keeps reading until at least byteCount bytes arrive or the stream ends, so one call may
        // block across several chunks.
        while (read < byteCount) {
          receiveBuffer.clear()
          var sr = handler.receiveBody(receiveBuffer,
              readTimeout)
          // An -1 marks the end of the body: what was read so far is returned (0 if nothing), and
          // the next call returns -1.
          if (sr == -1L) {
            // stream finished
            handler.close()
            finished = true
            break
          }
          read += sr
          // Setting the limit and then rewinding exposes exactly the sr bytes just received for
          // sink.write.
          receiveBuffer.limit(sr.toInt())
          receiveBuffer.rewind()
          sink.write(receiveBuffer)
        }
        return read
      } catch (e: IOException) {
        logger.d("TapHttp", "Http3 read data failed: $e")
        throw QuicIOException(e)
      }
    }

    override fun timeout(): Timeout {
      return timeout
    }

    override fun close() {
      closed = true
      // The read direction is shut down only if the end was not reached, because a finished stream
      // has already closed its Handler.
      if (!finished) {
        handler.shutdown(Handler.StreamDirection.READ)
      }
    }

  }

  private inner class StreamSink : Sink {
    private val writeBuffer: ByteBuffer = ByteBuffer.allocateDirect(10000)
    private var closed: Boolean = false
    @Throws(IOException::class) override fun write(source: Buffer, byteCount: Long) {
      // A stream with no body discards writes silently.
      if (outFinished) return
      if (closed) throw QuicIOException("stream closed")
      errorCode?.let { throw QuicIOException("error code: ${it.httpCode}") }
      var remain = byteCount
      // Each pass copies up to 10000 bytes into writeBuffer, and flip sets the limit to rl so
      // emitFrame sends exactly those bytes; rl <= 0 means the source had nothing more.
      while (remain > 0) {
        writeBuffer.clear()
        var rl = source.read(writeBuffer)
        writeBuffer.flip()
        writeBuffer.rewind()
        if (rl <= 0) break
        emitFrame()
        remain -= rl
      }
    }

    @Throws(IOException::class) override fun flush() {
      if (outFinished) {
        return
      }
      emitFrame()
    }

    /**
     * Rewind followed by flip leaves the limit at 0, so the final send carries only the fin flag
     * and no bytes.
     */
    @Throws(IOException::class) override fun close() {
      if (outFinished || closed) return
      try {
        closed = true
        writeBuffer.rewind()
        writeBuffer.flip()
        handler.sendBody(writeBuffer, true, writeTimeout)
      } catch (e: IOException) {
        logger.d("TapHttp", "Http3 send body failed: $e")
        throw QuicIOException(e)
      }
    }

    override fun timeout(): Timeout {
      return timeout
    }

    @Throws(IOException::class) private fun emitFrame() {
      logger.d("TapHttp", "[FramingSink][emit]", null)
      if (closed) throw QuicIOException("stream closed")
      try {
        handler.sendBody(writeBuffer, false, writeTimeout)
        // Resets the buffer to empty (limit 0) after sending, so a later flush sends an empty
        // frame instead of resending the same bytes.
        writeBuffer.rewind()
        writeBuffer.flip()
      } catch (e: IOException) {
        logger.d("TapHttp", "Http3 send body failed: $e")
        throw QuicIOException(e)
      }
    }

    init {
      writeBuffer.rewind()
      // The buffer starts with limit 0, so a flush before any write sends nothing.
      writeBuffer.flip()
    }
  }

  private inner class StreamTimeout : AsyncTimeout() {
    override fun newTimeoutException(cause: IOException?): IOException {
      return QuicIOException(cause)
    }

    /**
     * Nothing is done when the timeout fires, and the class only supplies QuicIOException as the
     * timeout exception.
     */
    override fun timedOut() {
    }
  }

  init {
    var reqHeaders = LinkedHashMap<String, String>()
    for (header in headers) {
      // Names decode as US-ASCII and values as UTF-8; a repeated name keeps the position of its
      // first occurrence but holds the last value.
      reqHeaders[header.name.string(StandardCharsets.US_ASCII)] = header.value.string(Util.UTF_8)
    }
    handler = Handler(connection)
    // outFinished also serves as the end-of-stream flag on the headers, so a body-less request is
    // complete once this returns.
    handler.sendHeaders(reqHeaders, outFinished, writeTimeout)
  }
}
