package com.heytap.ipswitcher.strategy

import okhttp3.httpdns.IpInfo
import java.net.InetAddress

/**
 * How a host's resolved addresses are ordered or filtered before connecting.
 */
interface IPStrategy {
    fun filterAddressList(inetAddresses: List<InetAddress>): List<InetAddress>

    fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo>

    companion object {
        /** The strategy of a configured name; unknown names use the default (no change). */
        fun of(name: String): IPStrategy = when (name.lowercase()) {
            "ipv4_first", "ip4_first" -> IP4FirstStrategy()
            "ipv4_only", "ip4_only" -> IP4OnlyStrategy()
            "ipv6_first", "ip6_first" -> IP6FirstStrategy()
            "ipv6_only", "ip6_only" -> IP6OnlyStrategy()
            else -> DefaultStrategy()
        }
    }
}
