/*
 * Wraps an okhttp3.Dns so lookups go through HeyCenter when one is given, and straight to the
 * wrapped resolver when it is null. attachBeforeLookup sets the port, url and retry flag that
 * lookup passes to HeyCenter, and detachAfterLookup restores the defaults, so the two should
 * bracket each lookup. These fields are plain vars on the instance, shared by every caller. lookup
 * also records which dns type the answer came from, read through dnsLookupType.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.DnsType
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.util.default
import com.heytap.httpdns.ConnectResult
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.util.RequestExtFunc
import okhttp3.Request
import okhttp3.Route
import okhttp3.httpdns.IpInfo
import java.net.InetAddress
import java.util.concurrent.CopyOnWriteArrayList

class DnsStub(val heyCenter: HeyCenter?, val dns: okhttp3.Dns) : okhttp3.Dns {
    private var dnsType: Int = 0

    private var socketPort = 80
    private var url: String = ""
    private var retryRequest = false

    companion object {
        const val TAG = "DnsStub"

        @JvmStatic
        fun newInstance(dns: okhttp3.Dns, heyCenter: HeyCenter?): okhttp3.Dns {
            // An existing DnsStub is unwrapped, so the new stub wraps its inner resolver and stubs
            // never nest.
            return when (dns) {
                is DnsStub -> DnsStub(heyCenter, dns.dns)
                else -> DnsStub(heyCenter, dns)
            }
        }
    }

    fun attachBeforeLookup(socketPort: Int, request: Request? = null) {
        this.socketPort = socketPort
        // The type is reset to local on every attach. lookup overwrites it only when HeyCenter
        // returns entries.
        this.dnsType = DnsType.TYPE_LOCAL.value()
        // With a null request, url and retryRequest keep their current values, which are the
        // defaults after a detach.
        request?.let {
            this.url = it.url.toString()
            this.retryRequest = RequestExtFunc.getRetryStatus(it)
        }
    }

    fun detachAfterLookup() {
        this.dnsType = DnsType.TYPE_LOCAL.value()
        this.socketPort = 80
        this.retryRequest = false
        this.url = ""
    }

    fun dnsLookupType(): Int = dnsType

    override fun lookup(hostname: String): MutableList<InetAddress> {
        heyCenter?.let { heyCenter ->
            val inetAddressList = heyCenter.lookup(
                hostname,
                socketPort,
                retryRequest,
                url
            ) {
                // This fallback resolves through the wrapped Dns. Each address becomes its own
                // IpInfo tagged local, holding a one-element address list.
                dns.lookup(it).map { inetAddress ->
                    IpInfo(
                        hostname,
                        DnsType.TYPE_LOCAL.value(),
                        inetAddress = inetAddress,
                        inetAddressList = CopyOnWriteArrayList(listOf(inetAddress))
                    )
                }
            }

            // An empty HeyCenter result returns an empty list. It does not fall back to dns, and
            // dnsType keeps its earlier value.
            if (inetAddressList.isNullOrEmpty()) {
                heyCenter.logger.e(TAG, "hey dns lookup is empty")
                return arrayListOf()
            }

            // The type comes from the first entry only.
            dnsType = inetAddressList.firstOrNull()?.let { it.dnsType }
                ?: DnsType.TYPE_LOCAL.value()
            return mutableListOf<InetAddress>().apply {
                // The lists are flattened in order, and null lists are skipped. For example, two
                // entries holding two and three addresses give five addresses.
                inetAddressList.mapNotNull {
                    it.inetAddressList
                }.forEach {
                    addAll(it)
                }
            }
        } ?: run {
            return dns.lookup(hostname)
        }
    }

    fun reportConnectResult(route: Route, result: ConnectResult) {
        val url = route.address().url().toString()
        // An unresolved socket address is reported as an empty ip.
        val ip = route.socketAddress().address?.hostAddress ?: ""
        val port = route.port
        heyCenter?.getComponent(HttpDns::class.java)?.let {
            it.reportConnectResult(url, ip, port, result.tlsSucc, result.socketSucc, result.msg.default())
        }
    }
}
