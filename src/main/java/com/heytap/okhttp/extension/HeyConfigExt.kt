@file:JvmName("HeyConfigExt")

package com.heytap.okhttp.extension

import android.content.Context
import android.telephony.TelephonyManager
import com.heytap.common.Logger
import com.heytap.common.iinterface.IDevice
import com.heytap.httpdns.env.ApiEnv
import com.heytap.ipswitcher.IPSwitcher
import com.heytap.ipswitcher.config.HostConfigCache
import com.heytap.ipswitcher.strategy.IPStrategy
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.Env
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.retry.RetryLogic
import com.heytap.retry.RetryLogicCache
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import okhttp3.Call
import okhttp3.Connection
import okhttp3.Dns
import okhttp3.EventListener
import okhttp3.Handshake
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response

/**
 * Applies the extension's settings to an OkHttp client: host names resolve through the IP
 * switcher (the host's IPv4/IPv6 strategy from the cloud config, and addresses whose connections
 * failed tried last, so a retry goes to another address), and failed requests to the hosts named
 * in the retry config are retried as often as it says. Both configs come from the cloud config
 * product of the HeyConfig. Set no other event listener after this: it marks the failed addresses
 * and hands every event on to the given listener (the client's own).
 */
@JvmOverloads
fun OkHttpClient.Builder.config(heyConfig: HeyConfig, listener: EventListener? = null): OkHttpClient.Builder {
    val context = heyConfig.context
    val logger = Logger(heyConfig.logLevel)
    val productId = heyConfig.cloudProductId.toString()
    val cloudConfig = CloudConfigCtrl.Builder()
        .productId(productId)
        .areaCode(heyConfig.cloudAreaCode)
        .apiEnv(if (heyConfig.apiEnv == ApiEnv.RELEASE) Env.RELEASE else Env.TEST)
        .logLevel(heyConfig.logLevel)
        .build(context)
    val heyCenter = HeyCenter(context, logger)
    heyCenter.regComponent(IDevice::class.java, DeviceInfo(context))
    val switcher = HostConfigCache.get(productId, heyCenter, cloudConfig).apply { setCloudConfigCtrl() }
    heyCenter.regComponent(IPSwitcher.IConfig::class.java, switcher)
    val retryLogic = RetryLogicCache.get(productId).apply { setCloudConfigCtrl(cloudConfig) }
    return dns(SwitcherDns(switcher))
        .eventListener(FailedIpListener(switcher, listener ?: EventListener.NONE))
        .addInterceptor(RetryInterceptor(retryLogic))
}

/** The carrier of the device's mobile network. */
private class DeviceInfo(private val context: Context) : IDevice {
    override val carrierName: String?
        get() = runCatching {
            (context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager?)?.networkOperatorName
        }.getOrNull()
}

/** System lookup, then the host's strategy, then the addresses ordered by weight (failed ones last). */
private class SwitcherDns(private val config: IPSwitcher.IConfig) : Dns {
    override fun lookup(hostname: String): List<InetAddress> {
        val addresses = Dns.SYSTEM.lookup(hostname)
        val filtered = IPStrategy.of(config.getStrategyByHost(hostname)).filterAddressList(addresses)
            .ifEmpty { addresses }
        return filtered.sortedByDescending { config.ipWeight(it.hostAddress.orEmpty()) }
    }
}

/** Lowers the weight of an address whose connection failed; hands every event on to [next]. */
private class FailedIpListener(private val config: IPSwitcher.IConfig, private val next: EventListener) :
    EventListener() {
    override fun connectFailed(
        call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?, ioe: IOException
    ) {
        inetSocketAddress.address?.hostAddress?.let { config.markIpFailed(it) }
        next.connectFailed(call, inetSocketAddress, proxy, protocol, ioe)
    }

    override fun callStart(call: Call) = next.callStart(call)
    override fun dnsStart(call: Call, domainName: String) = next.dnsStart(call, domainName)
    override fun dnsEnd(call: Call, domainName: String, inetAddressList: List<InetAddress>) =
        next.dnsEnd(call, domainName, inetAddressList)
    override fun connectStart(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy) =
        next.connectStart(call, inetSocketAddress, proxy)
    override fun secureConnectStart(call: Call) = next.secureConnectStart(call)
    override fun secureConnectEnd(call: Call, handshake: Handshake?) = next.secureConnectEnd(call, handshake)
    override fun connectEnd(call: Call, inetSocketAddress: InetSocketAddress, proxy: Proxy, protocol: Protocol?) =
        next.connectEnd(call, inetSocketAddress, proxy, protocol)
    override fun connectionAcquired(call: Call, connection: Connection) = next.connectionAcquired(call, connection)
    override fun connectionReleased(call: Call, connection: Connection) = next.connectionReleased(call, connection)
    override fun requestHeadersStart(call: Call) = next.requestHeadersStart(call)
    override fun requestHeadersEnd(call: Call, request: Request) = next.requestHeadersEnd(call, request)
    override fun requestBodyStart(call: Call) = next.requestBodyStart(call)
    override fun requestBodyEnd(call: Call, byteCount: Long) = next.requestBodyEnd(call, byteCount)
    override fun responseHeadersStart(call: Call) = next.responseHeadersStart(call)
    override fun responseHeadersEnd(call: Call, response: Response) = next.responseHeadersEnd(call, response)
    override fun responseBodyStart(call: Call) = next.responseBodyStart(call)
    override fun responseBodyEnd(call: Call, byteCount: Long) = next.responseBodyEnd(call, byteCount)
    override fun callEnd(call: Call) = next.callEnd(call)
    override fun callFailed(call: Call, ioe: IOException) = next.callFailed(call, ioe)
}

/** Retries a request that failed with an I/O error, as often as the retry config gives for its host. */
private class RetryInterceptor(private val retryLogic: RetryLogic) : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        var retries = retryLogic.isRetry(request.url().host())
        while (true) {
            try {
                return chain.proceed(request)
            } catch (e: IOException) {
                if (retries-- <= 0) throw e
            }
        }
    }
}
