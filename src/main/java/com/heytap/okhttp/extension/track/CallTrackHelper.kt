/*
 * Collects timings and connection, retry and race details for an HTTP call from its lifecycle
 * callbacks, and hands them to a TrackAdapter as one statistics event. Each start callback stamps
 * SystemClock.uptimeMillis() into a start field, and the matching end callback stores the
 * difference as the latest value; most phases also append it to a list, so repeated attempts are
 * all kept. newSteam opens a new RetryRquest and ConnInfo, which the connect, acquire and header
 * callbacks then fill in. The stage string records the last phase entered, so that connectFailed
 * and streamFailed can tag errors with it. The callend bitmask holds back track() until the call
 * has ended and every race leg that was started has reported.
 */
package com.heytap.okhttp.extension.track

import android.os.Build
import android.os.SystemClock
import app.http3.Http3Connection
import com.heytap.common.Logger
import com.heytap.common.iinterface.IApkInfo
import com.heytap.common.manager.DeviceInfo
import com.heytap.common.util.default
import com.heytap.nearx.net.track.TrackAdapter
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.nearx.taphttp.statitics.StatRateHelper
import com.heytap.okhttp.extension.track.bean.CallStage
import com.heytap.okhttp.extension.track.bean.ConnInfo
import com.heytap.okhttp.extension.track.bean.ConnRetry
import com.heytap.okhttp.extension.track.bean.RaceInfo
import com.heytap.okhttp.extension.track.bean.RaceQuicInfo
import com.heytap.okhttp.extension.track.bean.RaceTcpInfo
import com.heytap.okhttp.extension.track.bean.RetryRquest
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Handshake
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.util.ArrayList

/**
 * Timings and lists live on the instance and are only appended to or overwritten, so the event
 * sent by track() reflects every attempt this instance has seen.
 */
class CallTrackHelper(private val statHelper: HttpStatHelper) {

    /**
     * Set by callStart; callEnd and callFailed report call_time as the uptime elapsed since this
     * value.
     */
    private var callStartTime: Long = 0
    private val logger: Logger
    private val trackAdapter: TrackAdapter
    private var statRateHelper: StatRateHelper

    /**
     * Set by raceStart and never cleared; while true, each ConnRetry created in connectStart gets
     * a reference to raceInfo.
     */
    private var isRace = false
    private var raceInfo: RaceInfo? = null
    private var raceStartTime: Long = 0

    /**
     * Read in callStart, where isConnectNet() is forced with !!, so callStart throws if this is
     * null.
     */
    private val deviceInfo: DeviceInfo?
    private val apkInfo: IApkInfo? by lazy{ HeyCenter.getService<IApkInfo>(IApkInfo::class.java) }


    /**
     * All four values come from the HttpStatHelper passed to the constructor; the TrackAdapter is
     * built from its context, statistics caller and logger.
     */
    init {
        this.logger = statHelper.getLogger()
        this.trackAdapter = TrackAdapter.create(statHelper.getContext(), statHelper.getStatisticSdkCaller(), logger)
        this.statRateHelper = statHelper.getStatRateHelper()
        this.deviceInfo = statHelper.getDeviceInfo()
    }

    private val TAG = "CallTrackHelper"


    /**
     *## conn_retry_list is list which conn retry ##
     */
    private var connRetry: ConnRetry? = null
    /**
     * Stamped on every connectStart, unlike connectStartTime, so conn_retry_time covers one
     * attempt only.
     */
    private var connRetryStartTime: Long = 0



    /**
     * Only set when it is 0L, so connectTime spans every attempt since the last streamFailed
     * reset. Example: connectStart at 100, connectFailed, connectStart at 250, connectEnd at 300
     * gives connectTime 200 and conn_retry_time 50.
     */
    private var connectStartTime: Long = 0
    private var connectTime: Long = 0

    private var tlsStartTime: Long = 0
    private var tlsTime: Long = 0
    private var tlsVersion: String? = null
    /**
     * Starts at -1 and is overwritten with the resume value from secureConnectEnd; track() reports
     * it only when the connection was not reused.
     */
    private var tlsReuse: Int? = -1

    private var requestHeadersStartTime: Long = 0
    private var requestHeadersTime: Long = 0
    private val requestHeadersTimeList = ArrayList<Long>()

    private var requestBodyStartTime: Long = 0
    private var requestBodyTime: Long = 0
    private val requestBodyTimeList = ArrayList<Long>()

    private var responseHeadersStartTime: Long = 0
    private var responseHeadersTime: Long = 0
    private val responseHeadersTimeList = ArrayList<Long>()

    private var responseBodyStartTime: Long = 0
    private var responseBodyTime: Long = 0
    private val responseBodyTimeList = ArrayList<Long>()

    /**
     * Measured from request header start to response header start, so it includes writing the body
     * and waiting for the server.
     */
    private var requestTime: Long = 0
    private val requestTimeList = ArrayList<Long>()

    private var dnsStartTime: Long = 0
    private var dnsTime: Long = 0

    private val tlsTimeList = ArrayList<Long>()
    private val connTimeList = ArrayList<Long>()

    /**
     * if retry happen, which one conn fail and how long time costï¼Œwhat the result is(success or fail),
     * also retry count is important
     */
    private var retryCount = -1
    /**
     * Starts at -1 and is incremented by each newSteam, so the first stream leaves it at 0 and
     * only later streams count as retries.
     */
    private var retryStartTime: Long = 0
    private var retryRquest: RetryRquest? = null
    private val retryInfoList = ArrayList<RetryRquest>()

    /**
     * Reset to 0 by newSteam, so it counts failed connects for the current stream;
     * totalFailedIpCount is never reset.
     */
    private var failedIpCount = 0
    private var totalFailedIpCount = 0


    /**
     * The ConnInfo for the current stream, replaced by newSteam; every callback that fills it does
     * nothing while it is null.
     */
    private var connInfo: ConnInfo? = null
    /**
     * Counts both successful and failed connect attempts.
     */
    private var totalConnCount = 0

    /**
     *## track adapter param ##
     */
    private var carrierType: String = ""
    /**
     * The phase most recently entered, read when an error is recorded to say where it happened.
     */
    private var stage: String = CallStage.UNKNWON.value()
    /**
     * Bit 0 is set until the call ends; bits 1 and 2 are set while the QUIC and TCP race legs are
     * pending. Example: 1, then raceQuicStart gives 3, raceTcpStart gives 7, callEnd gives 6,
     * raceTcpResult gives 2, and raceQuicResult gives 0, which triggers track().
     */
    private var callend: Int = 1
    /**
     * The last destination address seen, from connectStart or connectionAcquired.
     */
    private var desp_ip: String = ""
    private var protocolStr: String = ""
    private val connInfoList = ArrayList<ConnInfo>()


    private fun track() {
        // When the rate helper refuses, nothing is sent and save() is skipped.
        if (!statRateHelper.canUpload()) {
            return
        }
        trackAdapter.add("dns_time", dnsTime.toString())
                .add("connect_time", connectTime.toString())
                .add("connect_time_list", connTimeList.toString().jsonReplace())
                .add("tls_time", tlsTime.toString())
                .add("tls_time_list", tlsTimeList.toString().jsonReplace())
                .add("write_header_time", requestHeadersTime.toString())
                .add("write_header_time_list", requestHeadersTimeList.toString().jsonReplace())
                .add("write_body_time", requestBodyTime.toString())
                .add("write_body_time_list", requestBodyTimeList.toString().jsonReplace())
                .add("request_time", requestTime.toString())
                .add("request_time_list", requestTimeList.toString().jsonReplace())
                .add("read_header_time", responseHeadersTime.toString())
                .add("read_header_time_list", responseHeadersTimeList.toString().jsonReplace())
                .add("read_body_time", responseBodyTime.toString())
                .add("read_body_time_list", responseBodyTimeList.toString().jsonReplace())
                .add("dest_ip", desp_ip)
                .add("protocol", protocolStr)
                .add("conn_extra", connInfoList.toString().jsonReplace())
                .add("is_race", isRace.toString())
                .add("total_failed_ip_count", totalFailedIpCount.toString())
                .add("total_conn_count", totalConnCount.toString())
                .add("retry_count", retryCount.toString())
                .add("is_reuse", connInfo?.is_reuse.toString())
                .add("tls_version", tlsVersion)
                .add("tap_glsb_key",deviceInfo?.getTapGlsbKey())
        // tls_reuse is added only when the current ConnInfo is missing or is not marked as reused.
        if(connInfo?.is_reuse != true){
            trackAdapter.add("tls_reuse",tlsReuse?.toString())
        }
        // Records the upload with the rate helper before the event is sent.
        statRateHelper.save()
        trackAdapter.track(20214, "10000", "10012")
    }

    fun callEnd(call: Call) {
        logger.d(TAG, "callEnd " + call.request().url())
        // The last RetryRquest belongs to the stream that finished, so only its retry_time is
        // closed here.
        val pair = retryInfoList.lastOrNull()
        pair?.let {
            it.apply { retry_time = SystemClock.uptimeMillis() - retryStartTime }
            // retry_extra is attached only when there was more than one stream; callFailed
            // attaches it whenever any stream exists.
            if (retryCount > 0) {
                trackAdapter.add("retry_extra", retryInfoList.toString().jsonReplace())
            }
        }
        val callTime = SystemClock.uptimeMillis() - callStartTime
        trackAdapter.add("call_success", "true")
                .add("call_time", callTime.toString())

        // Clears bit 0; track() runs now only if no race leg is still pending.
        callend = callend.xor(1)
        if (callend == 0) track()
    }

    fun callFailed(call: Call, ioe: Throwable) {
        logger.d(TAG, "callFailed " + call.request().url() + " ex " + ioe.detail())
        val lastOrNull = retryInfoList.lastOrNull()
        // Closes the duration of the last stream and always attaches the retry list, even for a
        // single stream.
        lastOrNull?.let {
            it.apply { retry_time = SystemClock.uptimeMillis() - retryStartTime }
            trackAdapter.add("retry_extra", retryInfoList.toString().jsonReplace())
        }
        val callTime = SystemClock.uptimeMillis() - callStartTime
        trackAdapter.add("call_exception", ioe.toString())
                .add("response_code", ioe.type())
                .add("call_success", "false")
                .add("call_time", callTime.toString())

        // Clears bit 0, the same as callEnd, so a failed call is also sent once all race legs have
        // reported.
        callend = callend.xor(1)
        if (callend == 0) track()
    }

    fun callStart(call: Call) {
        logger.d(TAG, "callStart:" + call.request().url())
        // Base for call_time in callEnd and callFailed.
        callStartTime = SystemClock.uptimeMillis()
        // toString() on a null result yields the text "null"; the value is copied into each new
        // ConnInfo by newSteam.
        carrierType = deviceInfo?.getCarrierNameIfWifi().toString()
        // Request-wide fields are added once here at call start, before any connect or stream
        // callback.
        trackAdapter.add("method", call.request()?.method())
                .add("sdk_version", "3.12.12.236")
                .add("path", call.request()?.url()?.encodedPath()?.default())
                .add("package_name", apkInfo?.packageName())
                .add("os_version", Build.VERSION.RELEASE)
                .add("model", Build.MODEL)
                .add("network_type", deviceInfo?.getNetworkType())
                .add("network_connected", deviceInfo?.isConnectNet()!!.toString())
                .add("carrier", carrierType)
                .add("domain", call.request().url().host())
    }

    fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy?, protocol: Protocol?) {
        logger.d(TAG, "connectEnd " + call.request().url())

        // toString() on a null protocol yields the text "null".
        val s = protocol.toString()
        protocolStr = s
        // Measured from connectStartTime, which covers earlier failed attempts since the last
        // reset.
        connectTime = SystemClock.uptimeMillis() - connectStartTime
        connTimeList.add(connectTime)
        totalConnCount++
        connInfo?.apply {
            conn_time = connectTime
            conn_success = true
            failed_ip_count = failedIpCount
        }

        retryRquest?.apply {
            // Counts the failed addresses plus this successful one. Example: two failures then a
            // success gives conn_count 3.
            conn_count = failedIpCount + 1
        }
        //conn_retry
        connRetry?.apply {
            // Closes the ConnRetry created by the latest connectStart.
            conn_retry_time = SystemClock.uptimeMillis() - connRetryStartTime
        }


    }

    fun connectFailed(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy?, protocol: Protocol?, ioe: IOException) {
        logger.d(TAG, "connectFailed " + call.request().url() + " ex " + ioe.detail())
        // The protocol text is kept from the last call that supplied one.
        if (protocol != null) {
            this.protocolStr = protocol.toString()

        }
        failedIpCount++
        totalFailedIpCount++
        totalConnCount++

        connRetry?.apply {
            // The ConnRetry created by the latest connectStart gets the failure details and the
            // stage in which it happened.
            conn_retry_time = SystemClock.uptimeMillis() - connRetryStartTime
            conn_retry_success = false
            conn_retry_ex_name = ioe.javaClass.name
            conn_retry_ex_message = ioe.message
            conn_retry_ex_cause_name = ioe.cause?.javaClass?.name
            conn_retry_ex_cause_message = ioe.cause?.message
            conn_retry_ex_stage = stage
        }


        retryRquest?.apply {
            // Unlike connectEnd, there is no +1, because every attempt so far has failed.
            conn_count = failedIpCount
        }

        connInfo?.apply {
            conn_success = false
            failed_ip_count = failedIpCount
        }



    }

    fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy?) {
        logger.d(TAG, "connectStart " + call.request().url())

        // The same address is then copied into the current ConnInfo and RetryRquest below.
        desp_ip = inetSocketAddress.address.hostAddress
        connRetryStartTime = SystemClock.uptimeMillis()
        // Keeps the first start time after a reset, so later attempts extend the same connect
        // span.
        if (connectStartTime == 0L) connectStartTime = connRetryStartTime

        connInfo?.apply {
            dest_ip = desp_ip
            // A fresh connect means the stream is not using a pooled connection, overriding the
            // true that newSteam sets.
            is_reuse = false
            // Each attempt appends its own ConnRetry and makes it the one that connectEnd and
            // connectFailed update; if connInfo is null, connRetry keeps its previous value.
            conn_retry_list.add(ConnRetry().apply {
                if (isRace) race_extra = raceInfo
                connRetry = this
            })
        }

        retryRquest?.apply {
            retry_dest_ip = desp_ip
        }

        stage = CallStage.SOKCET_CONNECT.value()
    }

    fun connectionAcquired(call: Call, connection: Connection) {
        logger.d(TAG, "connectionAcquired " + call.request().url())
        // A null route or address produces the text "null" through toString().
        desp_ip = connection.route()?.socketAddress()?.address?.hostAddress.toString()
        val s = connection.protocol().toString()
        protocolStr = s
        // Only HTTP/3 connections report an RTT value, which is added as rtt_cost.
        if (connection is Http3Connection) {
            val rtt2 = connection.getRtt2().toString()
            trackAdapter.add("rtt_cost", rtt2)
            logger.d(TAG, "quicRtt= $rtt2")
        }

        // is_reuse is left untouched, so it stays true from newSteam unless connectStart ran for
        // this stream.
        connInfo?.apply {
            dest_ip = desp_ip
            conn_success = true
        }

        retryRquest?.apply {
            retry_dest_ip = desp_ip
        }


    }

    /**
     * Only logged; socket-level end adds nothing to the event.
     */
    fun connectSocketEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy?) {
        logger.d(TAG, "connectSocketEnd " + call.request().url())

    }

    fun connectionReleased(call: Call, connection: Connection) {
        logger.d(TAG, "connectionReleased " + call.request().url())
    }

    fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) {
        logger.d(TAG, "dnsEnd " + call.request().url())
        // dnsTime holds only the latest lookup; no list is kept for DNS.
        dnsTime = SystemClock.uptimeMillis() - dnsStartTime

    }

    fun dnsStart(call: Call, domainName: String) {
        logger.d(TAG, "dnsStart " + call.request().url())
        dnsStartTime = SystemClock.uptimeMillis()
        stage = CallStage.NDS.value()
    }

    fun newSteam(call: Call) {
        logger.d(TAG, "newSteam:" + call.request().url())

        // Each new stream counts as a retry after the first one, and the failure count restarts.
        retryCount++
        retryStartTime = SystemClock.uptimeMillis()
        failedIpCount = 0
        // Appended to retryInfoList, whose last entry is the one closed by streamFailed, callEnd
        // and callFailed.
        retryRquest = RetryRquest().also { retryInfoList.add(it) }

        // Starts out marked as reused and not racing; connectStart and raceStart change these
        // flags when they run.
        connInfo = ConnInfo().apply {
            carrier = this@CallTrackHelper.carrierType
            is_race = false
            is_reuse = true
            connInfoList.add(this)
        }

    }

    fun raceQuicResult(call: Call, success: Boolean, e: Throwable?) {
        logger.d(TAG, "raceQuicResult ${call.request().url()} success= ${success}   ex " + e?.detail())
        // Does nothing if raceStart has not created raceInfo; the bit below is still cleared.
        raceInfo?.apply {
            if (success) {
                // winner is written only on success, so if both legs succeed, the one reported
                // last is kept.
                winner = "quic"
            }
            // Replaces any earlier QUIC result; the cost is measured from raceStart.
            quic = RaceQuicInfo()
            quic?.quic_cost = SystemClock.uptimeMillis() - raceStartTime
            e?.let {
                quic?._ex_happen = true
                quic?.quic_ex_name = it.javaClass.name
                quic?.quic_ex_message = it.message
                quic?.quic_ex_cause_name = it.cause?.javaClass?.name
                quic?.quic_ex_cause_message = it.cause?.message
            }
        }


        // Clears bit 1; the event is sent only when this was the last pending part.
        callend = callend.xor(1 shl 1)
        if (callend == 0) track()
    }

    fun raceQuicStart(call: Call, connectTimeout: Int) {
        logger.d(TAG, "raceQuicStart  " + call.request().url() + "connectTimeout: $connectTimeout")

        // Marks the QUIC leg as pending, so track() waits for raceQuicResult.
        callend = callend.or(1 shl 1)
    }

    fun raceStart(call: Call) {
        logger.d(TAG, "raceStart ")
        raceStartTime = SystemClock.uptimeMillis()
        raceInfo = RaceInfo()
        // Only the current ConnInfo is marked; isRace makes later ConnRetry entries carry
        // raceInfo.
        connInfo?.apply {
            is_race = true
        }
        isRace = true
    }

    fun raceTcpResult(call: Call, success: Boolean, e: Throwable?, protocol: Protocol?) {
        logger.d(TAG, "raceTcpResult ${call.request().url()} success= $success  protocol= ${protocol?.name?.default()}   ex " + e?.detail())

        raceInfo?.apply {
            if (success) {
                // The winner is named by the protocol, or by default() when the protocol is
                // missing.
                winner = protocol?.name?.default()
            }
            tcp = RaceTcpInfo()
            tcp?.tcp_cost = SystemClock.uptimeMillis() - raceStartTime
            e?.let {
                tcp?._ex_happen = true
                tcp?.tcp_ex_name = it.javaClass.name
                tcp?.tcp_ex_message = it.message
                tcp?.tcp_ex_cause_name = it.cause?.javaClass?.name
                tcp?.tcp_ex_cause_message = it.cause?.message
            }
        }


        // Clears bit 2, pairing with raceTcpStart.
        callend = callend.xor(1 shl 2)
        if (callend == 0) track()
    }

    fun raceTcpStart(call: Call) {
        logger.d(TAG, "raceTcpStart " + call.request().url())
        // Marks the TCP leg as pending, so track() waits for raceTcpResult.
        callend = callend.or(1 shl 2)
    }

    fun requestBodyEnd(call: Call, byteCount: Long) {
        logger.d(TAG, "requestBodyEnd " + call.request().url())
        requestBodyTime = SystemClock.uptimeMillis() - requestBodyStartTime
        requestBodyTimeList.add(requestBodyTime)
        // Body size is passed to the adapter on every call, so later streams add their own size
        // again.
        trackAdapter.add("request_body_size", byteCount.toString())
    }

    fun requestBodyStart(call: Call) {
        logger.d(TAG, "requestBodyStart " + call.request().url())
        requestBodyStartTime = SystemClock.uptimeMillis()
        // Errors from here on are tagged as body-write failures.
        stage = CallStage.WRITE_BODY.value()
    }

    fun requestEnd(call: Call, success: Boolean) {
        logger.d(TAG, "requestEnd " + call.request().url())
    }

    fun requestHeadersEnd(call: Call, request: Request) {
        logger.d(TAG, "requestHeadersEnd " + call.request().url())
        requestHeadersTime = SystemClock.uptimeMillis() - requestHeadersStartTime
        requestHeadersTimeList.add(requestHeadersTime)
    }

    fun requestHeadersStart(call: Call) {
        logger.d(TAG, "requestHeadersStart " + call.request().url())

        // Takes the last address seen, which covers streams that reuse a pooled connection without
        // connectStart.
        retryRquest?.apply {
            retry_dest_ip = desp_ip
        }

        // Also the start point for requestTime in responseHeadersStart.
        requestHeadersStartTime = SystemClock.uptimeMillis()
        stage = CallStage.WRITE_HEADER.value()
    }

    fun responseBodyEnd(call: Call, byteCount: Long) {
        logger.d(TAG, "responseBodyEnd " + call.request().url())
        responseBodyTime = SystemClock.uptimeMillis() - responseBodyStartTime
        responseBodyTimeList.add(responseBodyTime)
        // Response size is passed once per body read.
        trackAdapter.add("response_body_size", byteCount.toString())
    }

    fun responseBodyStart(call: Call) {
        logger.d(TAG, "responseBodyStart " + call.request().url())
        responseBodyStartTime = SystemClock.uptimeMillis()
        stage = CallStage.READ_BODY.value()
    }

    fun responseEnd(call: Call, success: Boolean, response: Response?) {
        logger.d(TAG, "responseEnd " + call.request().url())

    }

    fun responseHeadersEnd(call: Call, response: Response) {
        logger.d(TAG, "responseHeadersEnd " + call.request().url())

        responseHeadersTime = SystemClock.uptimeMillis() - responseHeadersStartTime
        responseHeadersTimeList.add(responseHeadersTime)
        // A missing X-IP-Source header is reported as an empty string.
        val header = response.header("X-IP-Source", "")
        trackAdapter.add("response_code", response.code().toString())
        trackAdapter.add("X-IP-Source", header)
    }

    fun responseHeadersStart(call: Call) {
        logger.d(TAG, "responseHeadersStart " + call.request().url())

        responseHeadersStartTime = SystemClock.uptimeMillis()
        // Covers headers, body and server wait up to the first response byte.
        requestTime = responseHeadersStartTime - requestHeadersStartTime
        requestTimeList.add(requestTime)
        stage = CallStage.READ_HEADER.value()
    }

    fun secureConnectEnd(call: Call, handshake: Handshake?, resume: Int?) {
        logger.d(TAG, "secureConnectEnd " + call.request().url())
        tlsTime = SystemClock.uptimeMillis() - tlsStartTime
        tlsTimeList.add(tlsTime)
        // Null when there is no handshake or it has no TLS version.
        tlsVersion = getTlsVersion(handshake)
        // Null is stored as given; track() then reports tls_reuse as null text.
        tlsReuse=resume
    }

    fun secureConnectStart(call: Call) {
        logger.d(TAG, "secureConnectStart " + call.request().url())
        tlsStartTime = SystemClock.uptimeMillis()
        stage = CallStage.TLS_CONNECT.value()
    }

    fun streamFailed(call: Call, e: Exception) {
        logger.d(TAG, "streamFailed "+call.request().url()+",start recover judge:" + e.detail())
        // connect or tls happen error
        val connErr = CallStage.SOKCET_CONNECT.value() == stage || CallStage.TLS_CONNECT.value() == stage
        if (connErr) {
            // Measured from the first connectStart since the last reset, so it includes every
            // attempt that failed.
            connectTime = SystemClock.uptimeMillis() - connectStartTime
            connTimeList.add(connectTime)
            connInfo?.apply {
                conn_time = connectTime
                conn_success = false
                conn_ex_name = e.javaClass.name
                conn_ex_message = e.message
                conn_ex_cause_name = e.cause?.javaClass?.name
                conn_ex_cause_message = e.cause?.message
                failed_ip_count = failedIpCount
            }

        }
        // Reset so the next stream's connectStart begins a new connect span.
        connectStartTime = 0L

        // Closes the current stream's RetryRquest as failed and records the stage it failed in.
        retryInfoList.lastOrNull()?.apply {
            retry_time = SystemClock.uptimeMillis() - retryStartTime
            retry_ex_name = e.javaClass.name
            retry_ex_message =e.message
            retry_ex_cause_name =e.cause?.javaClass?.name
            retry_ex_cause_message = e.cause?.message
            request_success = false
            retry_ex_stage = stage
        }

    }

    /**
     * Returns the Java name of the negotiated cipher suite, or null when there is no handshake or
     * no suite.
     */
    fun getCipherSuite(shake: Handshake?): String? {
        if (shake != null) {
            val cipherSuite = shake.cipherSuite()
            if (cipherSuite != null) {
                return cipherSuite.javaName()
            }
        }
        return null

    }


    /**
     * Used by secureConnectEnd; returns the Java name of the TLS version, or null when it is
     * unavailable.
     */
    fun getTlsVersion(shake: Handshake?): String? {
        if (shake != null) {
            val tlsVersion = shake.tlsVersion()
            if (tlsVersion != null) {
                return tlsVersion.javaName()
            }
        }
        return null
    }

}
