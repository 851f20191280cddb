/*
 * Leaves both address lists untouched: each method returns its own input list, in the same order,
 * without copying or filtering.
 */
package com.heytap.ipswitcher.strategy

import java.net.InetAddress

import okhttp3.httpdns.IpInfo

/**
 * Default strategy.
 */
class DefaultStrategy : IPStrategy {
    override fun filterAddressList(inetAddresses: List<InetAddress>): List<InetAddress> {
        return inetAddresses
    }

    override fun parseAddressList(inetAddresses: MutableList<IpInfo>): List<IpInfo> {
        return inetAddresses
    }
}
