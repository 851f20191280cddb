/*
 * Turns OkHttp call events into timing statistics for one CallStat attached to each Call. Each
 * callback first marks its phase on the call's time stat, then subtracts a start/end pair into a
 * field here or into the CallStat, and reports to HttpStatHelper. The five phase durations live on
 * this helper instance, not on the call, and are appended to httpStat lists by recordH2Time when
 * the call fails, a new stream starts or a non-3xx header arrives. callStart must run first, since
 * it attaches the CallStat that the later callbacks look up, and most of them skip stat work when
 * none is attached.
 */
package com.heytap.okhttp.extension.track

import android.os.SystemClock
import com.heytap.common.bean.DnsType
import com.heytap.common.util.default
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.bean.CallStat
import com.heytap.nearx.taphttp.statitics.bean.ExtraTime
import com.heytap.okhttp.extension.util.CallExtFunc
import com.heytap.okhttp.extension.util.RequestExtFunc.setLastResponseCode
import com.heytap.okhttp.extension.util.RequestExtFunc.setTargetIP
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.HttpUrl
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * When statHelper is null, callStart attaches no CallStat and every report to the helper is
 * skipped.
 */
class OldCallTrackHelper  constructor(private val statHelper: HttpStatHelper?) {
    /**
     * Zero means the phase has not been measured since construction or the last redirectReset; a
     * later measurement still overwrites it, and the repeat is also copied into extraTime.
     */
    private var dnsTime: Long = 0
    private var connectTime: Long = 0
    private var tlsTime: Long = 0
    private var requestTime: Long = 0
    private var responseHeaderTime: Long = 0
    /**
     * Holds repeat DNS, connect and TLS durations; its text form is appended to
     * httpStat.extraTimes and then cleared at connectionAcquired and connectFailed.
     */
    private var extraTime: ExtraTime = ExtraTime()

    /**
     * Appends one entry to each of the five lists, so the lists stay the same length and index i
     * describes the same stream or attempt.
     */
    private fun recordH2Time(callStatistic: CallStat) {
        callStatistic.httpStat.dnsTimes.add(dnsTime)
        callStatistic.httpStat.connectTimes.add(connectTime)
        callStatistic.httpStat.tlsTimes.add(tlsTime)
        callStatistic.httpStat.requestTimes.add(requestTime)
        callStatistic.httpStat.responseHeaderTimes.add(responseHeaderTime)
    }

    /**
     * Case-insensitive match on four names; any other value, including the empty protocol left by
     * redirectReset, is handled as HTTP.
     */
    private fun isQuic(protocol :String):Boolean{
        return protocol.equals("QUIC",true) ||protocol.equals("h3",true) || protocol.equals("HTTP3",true) || protocol.equals("HTTP_3",true)
    }

    /**
     * Clears the per-stream durations and QUIC fields so the next stream starts from zero, and
     * restarts the QUIC start time at the current uptime.
     */
    private fun redirectReset(callStatistic: CallStat) {
        dnsTime = 0
        connectTime = 0
        tlsTime = 0
        requestTime = 0
        responseHeaderTime = 0
        extraTime.reset()
        callStatistic.commonStat.protocol = ""
        callStatistic.quicStat.quicStartTime = SystemClock.uptimeMillis()
        callStatistic.quicStat.quicDnsTime = 0
        callStatistic.quicStat.quicConnectTime = 0
        callStatistic.quicStat.quicHeaderTime = 0
        callStatistic.quicStat.quicErrorMessage.clear()
    }

    private fun getCallStat(call: Call): CallStat? {
        return CallExtFunc.getCallStat(call)
    }

    private fun setCallStat(call: Call, callStat: CallStat) {
        CallExtFunc.setCallStat(call, callStat)
    }

    /**
     * The body time is response body end minus body start; the protocol recorded at
     * connectionAcquired or connectFailed decides whether it goes to the QUIC or the HTTP field.
     */
    fun callEnd(call :Call) {
        CallExtFunc.getTimeStat(call)?.end()
        val callStatistic = getCallStat(call)
        callStatistic?.apply {
            if (isQuic(commonStat.protocol)){
                CallExtFunc.getTimeStat(call)?.apply {
                    quicStat.quicBodyTime = this.responseBodyEndTime - this.responseBodyStartTime
                    statHelper?.callQuicBody(callStatistic, true)
                }
            } else {
                CallExtFunc.getTimeStat(call)?.apply {
                    httpStat.bodyTime = this.responseBodyEndTime - this.responseBodyStartTime
                    statHelper?.callHttpBody(callStatistic, true)
                }
            }
        }
    }

    /**
     * The CallStat is reported in this order: exception, then callEnd with false, then a failed
     * QUIC or HTTP body.
     */
    fun callFailed(call :Call, ioe :IOException) {
        CallExtFunc.getTimeStat(call)?.end()
        val callStatistic = getCallStat(call)
        callStatistic?.apply {
            statHelper?.callException(callStatistic, ioe)
            CallExtFunc.getTimeStat(call)?.apply {
                // responseHeaderTime is zeroed so the recorded entry carries no header time for
                // the failed call.
                requestTime = this.responseHeadersStartTime - this.requestHeadersStartTime
                responseHeaderTime = 0
                recordH2Time(callStatistic)
            }
            statHelper?.callEnd(callStatistic, false)
            if (isQuic(commonStat.protocol)){
                statHelper?.callQuicBody(callStatistic, false)
            }else {
                statHelper?.callHttpBody(callStatistic, false)
            }
        }
    }

    fun callStart(call :Call) {
        CallExtFunc.getTimeStat(call)?.start()
        val url :HttpUrl = call.request().url
        // The stat is keyed by host, encoded path and the request's network type, and stored on
        // the call only if the helper returns one.
        statHelper?.callStart(url.host, url.encodedPath, call.request().networkType())?.apply {
            setCallStat(call, this)
        }
    }

    fun connectEnd(
        call :Call,
        inetSocketAddress :InetSocketAddress,
        proxy :Proxy?,
        protocol :Protocol?
    ) {
        CallExtFunc.getTimeStat(call)?.socketEnd()
        CallExtFunc.getCallStat(call)?.apply {
            CallExtFunc.getTimeStat(call)?.apply {
                val time = this.socketEndTime - this.socketStartTime
                // Same repeat rule as dnsEnd, and the latest socket time also becomes the QUIC
                // connect time.
                if (connectTime > 0) {
                    extraTime.connect = time
                }
                connectTime = time  //优先记录连接建立的时间
                quicStat.quicConnectTime = time
            }
        }
    }

    fun connectFailed(
        call :Call,
        inetSocketAddress :InetSocketAddress,
        proxy :Proxy?,
        protocol :Protocol?,
        ioe :IOException
    ) {
        CallExtFunc.getTimeStat(call)?.connectFailed()
        CallExtFunc.getCallStat(call)?.apply {
            this.commonStat.targetIp = CallExtFunc.getTargetIp(call) ?: ""
            // The RTT is read while the protocol still holds the previous value, before the next
            // line overwrites it with the failed route's protocol.
            if (isQuic(this .commonStat.protocol)) {
                this.quicStat.quicRtt = CallExtFunc.getQuicRtt(call) ?: 0
            }
            // A null protocol is recorded as "HTTP", which isQuic treats as non-QUIC.
            this.commonStat.protocol = protocol?.name ?: "HTTP"
            this.httpStat.extraTimes.add(extraTime.toString())
            extraTime.reset()//连接失败后extra重新设置
            statHelper?.connFailed(
                this,
                inetSocketAddress.address?.hostAddress.default(),
                DnsType.typeOf(CallExtFunc.getConnectRouteType(call).default()),
                ioe
            )
        }
    }

    fun connectStart(call :Call, inetSocketAddress :InetSocketAddress, proxy :Proxy?) {
        CallExtFunc.getTimeStat(call)?.socketStart()
        // Zeroes the RTT on each attempt so connectFailed cannot report a value from an earlier
        // attempt.
        CallExtFunc.setQuicRtt(call, 0)
    }

    fun connectionAcquired(call :Call, connection :Connection) {
        CallExtFunc.setNetworkType(call, connection.route().address.network)
        // default() turns a missing address into a non-null string for both the stat and the
        // request.
        val ipAddr :String = connection.route().socketAddress.address?.hostAddress.default()
        getCallStat(call)?.apply {
            commonStat.targetIp = ipAddr
            // This protocol later selects the QUIC or HTTP path in callEnd, callFailed and
            // responseHeadersEnd.
            commonStat.protocol = connection.protocol()?.name.default()
            httpStat.extraTimes.add(extraTime.toString())
            extraTime.reset()
            statHelper?.connAcquire(
                this,
                connection.route().socketAddress.address?.hostAddress.default(),
                DnsType.typeOf(connection.route().connectRouteType.default()),
                connection.route().address.network
            )
            // Overwrites the domain stored at dnsStart when the socket address yields a host name.
            connection.route().socketAddress.address?.hostName?.apply { quicStat.quicDomain = this }
        }
        // Runs even without a CallStat, so the request always carries the chosen IP.
        call.request().setTargetIP(ipAddr)
    }

    fun connectionReleased(call :Call, connection :Connection) {
    }

    fun connectSocketEnd(call :Call, inetSocketAddress :InetSocketAddress, proxy :Proxy?) {

    }

    fun dnsEnd(call :Call, domainName :String, inetAddressList :List<InetAddress>) {
        CallExtFunc.getTimeStat(call)?.dnsEnd()
        getCallStat(call)?.apply {
            CallExtFunc.getTimeStat(call)?.apply {
                val time = this.dnsEndTime - this.dnsStartTime
                // Example: a first lookup of 40 sets dnsTime to 40; a second of 25 sets
                // extraTime.dns to 25 and dnsTime to 25.
                if (dnsTime > 0) {
                    extraTime.dns = time
                }
                dnsTime = time //优先记录域名解析的时间
                quicStat.quicDnsTime = time
            }
        }
    }

    fun dnsStart(call :Call, domainName :String) {
        CallExtFunc.getTimeStat(call)?.dnsStart()
        // This domain may later be replaced by connectionAcquired.
        getCallStat(call)?.quicStat?.quicDomain = domainName
    }

    fun newSteam(call :Call) {
        getCallStat(call)?.apply {
            // Example: with two entries in protocols, the previous stream's durations are recorded
            // and then reset before the new stream is timed; with one entry nothing happens.
            if (commonStat.protocols.size > 1) { //h2新建stream，需要结算当前stream的信息
                recordH2Time(this)
                redirectReset(this)
            }
        }
    }

    fun requestBodyEnd(call :Call, byteCount :Long) {
        CallExtFunc.getTimeStat(call)?.requestBodyEnd()
    }

    fun requestBodyStart(call :Call) {
        CallExtFunc.getTimeStat(call)?.requestBodyStart()
    }

    fun requestEnd(call :Call, success :Boolean) {
    }

    fun requestHeadersEnd(call :Call, request :Request) {
        CallExtFunc.getTimeStat(call)?.requestHeadersEnd()
    }

    fun requestHeadersStart(call :Call) {
        CallExtFunc.getTimeStat(call)?.requestHeadersStart()
    }

    /**
     * The body start and end marks set here and at responseBodyStart are read by callEnd.
     */
    fun responseBodyEnd(call :Call, byteCount :Long) {
        CallExtFunc.getTimeStat(call)?.responseBodyEnd()
    }

    fun responseBodyStart(call :Call) {
        CallExtFunc.getTimeStat(call)?.responseBodyStart()
    }

    fun responseEnd(call :Call, success :Boolean, response :Response?) {
    }

    fun responseHeadersEnd(call :Call, response :Response) {
        CallExtFunc.getTimeStat(call)?.responseHeadersEnd()
        // The response code is stored on the request before the stat check, so it is kept even
        // without a CallStat.
        call.request().setLastResponseCode(response.code().default())
        getCallStat(call)?.apply stat@{
            val responseCode = response.code().default()
            statHelper?.callResponseHeadersEnd(this, responseCode)
            CallExtFunc.getTimeStat(call)?.apply {
                if (isQuic(commonStat.protocol)) {
                    // Measured from request header start, so it includes the request time; for
                    // QUIC the header phase is reported as ended here.
                    quicStat.quicHeaderTime = this.responseHeadersEndTime - this.requestHeadersStartTime
                    statHelper?.callQuicEnd(this@stat, true)
                }
                // Example: request headers at 100, response headers start at 160 and end at 180
                // give requestTime 60 and responseHeaderTime 80.
                responseHeaderTime = this.responseHeadersEndTime - this.requestHeadersStartTime
            }
            //非3xx的响应在这里结算h2数据并结束统计
            if (responseCode < 300 || responseCode > 399) {
                recordH2Time(this)
                statHelper?.callEnd(this, true)
                bodyException = true
            }
        }
    }

    fun responseHeadersStart(call :Call) {
        CallExtFunc.getTimeStat(call)?.responseHeadersStart()
        getCallStat(call)?.apply {
            CallExtFunc.getTimeStat(call)?.apply {
                // If the call later fails, callFailed recomputes the same difference.
                requestTime = this.responseHeadersStartTime - this.requestHeadersStartTime
            }
        }
    }

    fun secureConnectEnd(call :Call, handshake :Handshake?) {
        CallExtFunc.getTimeStat(call)?.tlsEnd()
        CallExtFunc.getCallStat(call)?.apply {
            CallExtFunc.getTimeStat(call)?.apply {
                val time = this.tlsEndTime - this.tlsStartTime
                // Same repeat rule as dnsEnd, but TLS has no QUIC counterpart.
                if (tlsTime > 0) {
                    extraTime.tls = time
                }
                tlsTime = time //优先记录tls的时间
            }
        }
    }

    fun secureConnectStart(call :Call) {
        CallExtFunc.getTimeStat(call)?.tlsStart()
    }
}
