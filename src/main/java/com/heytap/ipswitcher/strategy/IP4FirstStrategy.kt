package com.heytap.ipswitcher.strategy

import java.net.Inet4Address
import java.net.InetAddress

import okhttp3.httpdns.IpInfo

/**
 * IP4 First
 */
class IP4FirstStrategy : IPStrategy{

    /**
     * Returns a new list and leaves the input untouched. For example, [v6a, v4b, v6c, v4d] becomes
     * [v4b, v4d, v6a, v6c].
     */
    override fun filterAddressList(inetAddresses: List<InetAddress>): List<InetAddress> {
        // IPv4 addresses move to the front; the stable sort keeps the order otherwise
        return inetAddresses.sortedWith(Comparator { first, second ->
            when {
                first is Inet4Address && second !is Inet4Address -> -1
                first !is Inet4Address && second is Inet4Address -> 1
                else -> 0
            }
        })
    }

    /**
     * Pass-through with no copy.
     */
    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        return inetAddresses
    }
}
