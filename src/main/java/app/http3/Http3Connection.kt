/*
 * Adapts a QUIC connection to the RealConnection interface so the HTTP stack can pool it and reuse
 * it for HTTP/3 requests. The constructor builds a Config from QuicConfig and a Connection from
 * that Config. connect() dials the route's resolved address, reports progress to the
 * EventListener, and starts a background thread that runs the connection loop until it ends. When
 * that thread finishes, or markNoNewStreams is called, noNewStreams becomes true, so isHealthy and
 * isEligible refuse further use, and the thread also removes the connection from the pool.
 * newCodec and newStream give each request its own Http3Stream over the one shared Connection.
 */
package app.http3

import com.heytap.common.Logger
import com.heytap.common.util.default
import com.heytap.common.util.isIpv4
import com.heytap.nearx.net.quiche.Config
import com.heytap.nearx.net.quiche.Connection
import com.heytap.okhttp.extension.DnsStub
import com.heytap.okhttp.extension.api.QuicConfig
import com.heytap.okhttp.extension.util.CallExtFunc
import connection.RealConnection
import connection.StreamAllocation
import http.HttpCodec
import http2.Header
import java.io.IOException
import java.net.Socket
import okhttp3.Address
import okhttp3.Call
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Route
import okhttp3.internal.http3.QuicIOException
import platform.Platform

class Http3Connection(
        private val connectionPool: Http3ConnectionPool,
        private val logger: Logger,
        private val route: Route, private val quicConfig: QuicConfig
) : RealConnection(null, route) {
  /**
   * The Config is closed once dialing succeeds or fails, so it is only used while building and
   * connecting.
   */
  private val config = Config()
  private val connection: Connection
  /**
   * This flag is set by markNoNewStreams or when the connection loop exits, and nothing in this
   * class resets it, so once true the connection is retired.
   */
  private var noNewStreams = false

  init {
    val maxIdleTime = quicConfig.maxIdleTime
    // A value of zero or less leaves the Config's own idle timeout in place.
    if (maxIdleTime > 0) config.setMaxIdleTimeout(maxIdleTime)
    config.enableVerifyPeer(quicConfig.hostVerify)
    connection = Connection(config)
  }

  override fun protocol(): Protocol {
    return Protocol.QUIC
  }

  override fun route(): Route {
    return route
  }

  override fun handshake(): Handshake? {
    return null
  }

  override fun socket(): Socket? {
    return null
  }

  private fun connectSocket(connectTimeout: Int, readTimeout: Int, writeTimeout: Int,
                            pingIntervalMillis: Int) {
    val hostAddress = route.socketAddress().address.hostAddress
    val host: String = if (isIpv4(hostAddress)) {
      hostAddress + ":" + route.address().url().port()
    } else {
      "[" + hostAddress + "]:" + route.address().url().port()
    }
    try {
      // Dials the resolved address but also passes the URL's host name, and the UDP ping setting
      // and the connect timeout go along with it.
      connection.connect(host, route.address().url().host(), quicConfig.keepAliveUdpPing, connectTimeout)
    } catch (e: IOException) {
      // On failure both the Config and the Connection are closed before rethrowing, so a failed
      // attempt leaves neither open.
      config.close()
      connection.close()
      throw e
    }
    config.close()
    // Runs the connection loop until it ends, then drops this connection from the pool.
    Thread {
      connection.start()
      connection.close()
      // The flag is set before the connection leaves the pool, so a caller still holding a
      // reference sees it as unhealthy and ineligible.
      noNewStreams = true
      connectionPool.remove(this@Http3Connection)
    }.start()
  }

  fun getRtt2(): Long {
    var rtt: Long = 0
    // Returns 0 when stats are unavailable or reading them fails.
    if (connection.stats() != null) {
      try {
        rtt = connection.stats().rtt
      } catch (e: IOException) {
        Platform.get().log(5, "failed to get rtt", e)
      }
    }
    return rtt
  }

  override fun connect(connectTimeout: Int, readTimeout: Int, writeTimeout: Int,
                       pingIntervalMillis: Int, connectionRetryEnabled: Boolean,
                       call: Call, eventListener: EventListener) {
    try {
      eventListener.connectStart(call, route.socketAddress(), route.proxy())
      eventListener.secureConnectStart(call)
      connectSocket(connectTimeout, readTimeout, writeTimeout, pingIntervalMillis)
      eventListener.secureConnectEnd(call, null)
      eventListener.connectEnd(call, route.socketAddress(), route.proxy(), Protocol.QUIC)
    } catch (e: IOException) {
      logger.d("TapHttp", "Http3 connect failed: $e")
      // Records the attempted IP on the call before the failure is reported.
      CallExtFunc.setTargetIp(call, route.socketAddress().address?.hostAddress.default())
      eventListener.connectFailed(call, route.socketAddress(), route.proxy(), Protocol.QUIC, e)
      // Every connect failure surfaces as a QuicIOException that wraps the original exception.
      throw QuicIOException(e)
    } finally {
      (route.address().dns() as? DnsStub)?.reportConnectResult(route, connResult)
    }
  }

  override fun isMultiplexed(): Boolean {
    return true
  }

  override fun newCodec(client: OkHttpClient, chain: Interceptor.Chain, streamAllocation: StreamAllocation): HttpCodec {
    // The cast requires HTTP/3 calls to be allocated through Http3StreamAllocation; any other
    // StreamAllocation throws ClassCastException.
    return Http3Codec(client, chain, streamAllocation as Http3StreamAllocation, this, logger)
  }

  @Throws(QuicIOException::class)
  fun newStream(requestHeaders: List<Header>, hasBody: Boolean, readTimeoutMillis: Int, writeTimeoutMillis: Int): Http3Stream {
    try {
      // hasBody is inverted into the stream's outFinished flag, so a request without a body ends
      // its send side with the headers.
      return Http3Stream(connection, requestHeaders, !hasBody, logger, readTimeoutMillis.toLong(),
          writeTimeoutMillis
          .toLong())
    } catch (e: IOException) {
      logger.d("TapHttp", "Http3 new stream failed: $e")
      throw QuicIOException(e)
    }
  }

  override fun markNoNewStreams() {
    noNewStreams = true
  }

  override fun isHealthy(doExtensiveChecks: Boolean): Boolean {
    return !noNewStreams
  }

  /**
   * Returns true if this connection can carry a stream allocation to `address`. If non-null
   * `route` is the resolved route for a connection.
   */
  override fun isEligible(address: Address, route: Route?): Boolean {
    // Only the host is compared, so any Address with the same host qualifies regardless of port or
    // other settings, and the route argument is not consulted.
    if (noNewExchanges || noNewStreams) return false
    return address.url().host() == this.route()?.address()?.url()?.host()
  }

  override fun toString(): String {
    return "Connection{ protocol=${protocol()}}"
  }

  override fun supportsUrl(url: HttpUrl): Boolean {
    // Only https URLs on the same port as the route's URL qualify, and the host is not checked
    // here.
    if (!url.isHttps()) return false
    return url.port() == route.address().url().port()
  }
}
