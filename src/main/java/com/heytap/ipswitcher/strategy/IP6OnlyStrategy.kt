/*
 * Keeps only non-loopback IPv6 addresses, in their original order, in a new list that may be
 * empty; IpInfo lists pass through unchanged.
 */
package com.heytap.ipswitcher.strategy

import java.net.Inet6Address
import java.net.InetAddress

import okhttp3.httpdns.IpInfo

/**
 * IP6 Only.
 */
class IP6OnlyStrategy : IPStrategy {
    override fun filterAddressList(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses.filterTo(ArrayList()) { it is Inet6Address && !it.isLoopbackAddress }
    }

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        return inetAddresses
    }
}
