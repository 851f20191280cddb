/*
 * Keeps only non-loopback IPv4 addresses, in their original order, in a new list that may be
 * empty; IpInfo lists pass through unchanged.
 */
package com.heytap.ipswitcher.strategy

import java.net.Inet4Address
import java.net.InetAddress

import okhttp3.httpdns.IpInfo

/**
 * IP4 Only.
 */
class IP4OnlyStrategy : IPStrategy {
    override fun filterAddressList(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses.filterTo(ArrayList()) { it is Inet4Address && !it.isLoopbackAddress }
    }

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        return inetAddresses
    }
}
