package com.heytap.ipswitcher.strategy

import java.net.Inet6Address
import java.net.InetAddress

import okhttp3.httpdns.IpInfo

/**
 * IP6 First.
 */
class IP6FirstStrategy : IPStrategy{

    /**
     * Returns a new list and leaves the input untouched. For example, [v4a, v6b, v4c, v6d] becomes
     * [v6b, v6d, v4a, v4c].
     */
    override fun filterAddressList(inetAddresses: List<InetAddress>): List<InetAddress> {
        // IPv6 addresses move to the front; the stable sort keeps the order otherwise
        return inetAddresses.sortedWith(Comparator { first, second ->
            when {
                first is Inet6Address && second !is Inet6Address -> -1
                first !is Inet6Address && second is Inet6Address -> 1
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
