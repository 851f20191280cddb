/*
 * Turns the lifecycle events of a single call into HubbleCache updates and weak-network checks. It
 * reads the network type and carrier from DeviceInfo and builds route keys through
 * HubbleCache.getKeyAndCacheEntity. Each start method records a start time, and each matching end
 * method passes the elapsed milliseconds to HubbleCache, and to WeakNetDetectManager when
 * getInstance returns one. DNS events use dnsKey, built with an empty destination IP, while
 * connect, header and call events use callKey. A start method must run before its end method,
 * since the elapsed time is computed from the field it sets.
 */
package com.heytap.okhttp.extension.hubble

import com.heytap.common.Logger
import com.heytap.common.manager.DeviceInfo
import com.heytap.nearx.taphttp.statitics.HttpStatHelper
import com.heytap.okhttp.extension.hubble.HubbleCache.TAG
import com.heytap.okhttp.extension.hubble.weaknet.WeakNetDetectManager
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import okhttp3.e_2
import okhttp3.i_2

class HubbleCallBinder(
    val statHelper: HttpStatHelper,
) {
    private val logger: Logger = statHelper.logger
    private val deviceInfo: DeviceInfo = statHelper.deviceInfo

    /**
     * Set by onConnectStart, connectionAcquired or onCallFailed. Any event that uses it while it
     * is still empty goes to an entity keyed by the empty string.
     */
    private var callKey: String = ""
    private var dnsKey: String = ""

    private var callStartTime: Long = 0
    private var dnsStartTime: Long = 0
    private var connectStartTime: Long = 0
    private var headerStartTime: Long = 0
    /**
     * Refreshed each time a key is built, then passed on to the bandwidth and failure checks.
     */
    private var isp = ""
    private var networkType = ""
    /**
     * Stays empty unless connectionAcquired has run.
     */
    private var protocol = ""
    /**
     * True only when bandwidth detection started at call start; only then does onCallSuc call
     * endBandwidthDetect.
     */
    private var isTriggerBandWidthDetect = false


    fun onDnsStart(call: e_2) {
        val method = call.request().l()
        networkType = deviceInfo.networkType
        isp = deviceInfo.carrierNameIfWifi.toString()
        val host = call.request().t().n()
        // No address is known during DNS, so the destination IP is empty.
        dnsKey = HubbleCache.getKeyAndCacheEntity(networkType, isp, method, "", host)
        dnsStartTime = System.currentTimeMillis()
        HubbleCache.onDnsStart(dnsKey, logger)
    }

    fun onDnsEnd(inetAddressList: List<InetAddress>) {
        // An empty address list counts as a DNS failure.
        if (inetAddressList.isNotEmpty()) {
            val curTime = System.currentTimeMillis()
            val disTime = curTime - dnsStartTime
            HubbleCache.onDnsSuc(dnsKey, disTime, logger)
            WeakNetDetectManager.getInstance(logger)?.checkDnsTimeDelay(disTime, curTime)
        } else {
            HubbleCache.onDnsFail(dnsKey, logger)
        }
    }

    fun connectionAcquired(call: e_2, connection: i_2) {
        protocol = connection.a().name
        // A key already set, for example by onConnectStart, is kept; protocol is still updated
        // before this check.
        if (callKey.isNotEmpty()) {
            logger.d(TAG, "HubbleCallBinder: connectionAcquired: callKey.isNotEmpty callKey = $callKey")
            return
        }
        logger.d(TAG, "HubbleCallBinder: connectionAcquired")


        val method = call.request().l()
        networkType = deviceInfo.networkType
        isp = deviceInfo.carrierNameIfWifi.toString()
        val host = call.request().t().n()
        // If address is null, the safe call yields null and toString turns it into the text
        // "null".
        val dest_ip = connection.b().d().address?.hostAddress.toString()
        callKey = HubbleCache.getKeyAndCacheEntity(networkType, isp, method, dest_ip, host)
    }


    fun onCallStart() {
        logger.d(TAG, "HubbleCallBinder:onCallStart")
        callStartTime = System.currentTimeMillis()
        // False when there is no manager instance.
        isTriggerBandWidthDetect =
            WeakNetDetectManager.getInstance(logger)?.checkAndStartCalculationBandwidth(callStartTime)
                ?: false
    }

    fun onCallSuc() {
        val curTime = System.currentTimeMillis()
        val disTime = curTime - callStartTime
        HubbleCache.onCallSuc(callKey, disTime, logger)
        if (isTriggerBandWidthDetect) {
            WeakNetDetectManager.getInstance(logger)
                ?.endBandwidthDetect(disTime, curTime, networkType, isp, protocol)
        }
    }


    fun onCallFailed(call: e_2, ioe: IOException) {
        // For a failure before any call key exists, a DNS key takes the failure instead, and the
        // method returns early with no failure-reason check.
        if (callKey.isEmpty()) {
            if (dnsKey.isNotEmpty()) {
                HubbleCache.onCallFail(dnsKey, logger)
                return
            }

            val method = call.request().l()
            networkType = deviceInfo.networkType
            isp = deviceInfo.carrierNameIfWifi.toString()
            val host = call.request().t().n()
            val dest_ip = ""
            // No IP is known yet, so this uses the same inputs as a DNS key would and maps to the
            // same entity.
            callKey = HubbleCache.getKeyAndCacheEntity(networkType, isp, method, dest_ip, host)
        }

        HubbleCache.onCallFail(callKey, logger)

        val endTime = System.currentTimeMillis()
        val disTime = endTime - callStartTime
        // The failure check is given the time since onCallStart.
        WeakNetDetectManager.getInstance(logger)
            ?.checkFailReason(ioe, disTime, endTime, networkType, isp, protocol)
    }




    fun onConnectStart(call: e_2, inetSocketAddress: InetSocketAddress) {
        val method = call.request().l()
        networkType = deviceInfo.networkType
        isp = deviceInfo.carrierNameIfWifi.toString()
        val host = call.request().t().n()
        val dest_ip = inetSocketAddress.address.hostAddress
        // Overwritten on each connect attempt, so later events go to the latest address tried. For
        // example, after a failed attempt to one IP, a retry to another sends the following counts
        // to the second IP's entity.
        callKey = HubbleCache.getKeyAndCacheEntity(networkType, isp, method, dest_ip, host)
        connectStartTime = System.currentTimeMillis()
        HubbleCache.onConnectStart(callKey, logger)
    }

    fun onConnectSuc() {
        val curTime = System.currentTimeMillis()
        val disTime = curTime - connectStartTime
        HubbleCache.onConnectSuc(callKey, disTime, logger)
        WeakNetDetectManager.getInstance(logger)?.checkConnectTimeDelay(disTime, curTime)
    }


    fun onConnectFail() {
        // A failed connect carries no elapsed time, only a count.
        HubbleCache.onConnectFail(callKey, logger)
    }


    fun onHeaderStart() {
        headerStartTime = System.currentTimeMillis()
        HubbleCache.onHeaderStart(callKey, logger)
    }

    fun onHeaderSuc() {
        val curTime = System.currentTimeMillis()
        val disTime = curTime - headerStartTime
        HubbleCache.onHeaderSuc(callKey, disTime, logger)
        WeakNetDetectManager.getInstance(logger)?.checkHeaderTimeDelay(disTime, curTime)
    }


}
