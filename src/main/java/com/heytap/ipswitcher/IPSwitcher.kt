package com.heytap.ipswitcher

/**
 * Chooses the addresses a connection tries: the host's strategy (IPv4/IPv6 order or filter) from
 * the cloud config, and each address's weight, which drops when a connection to it fails so that
 * the next attempt goes to another address.
 */
interface IPSwitcher {
    interface IConfig {
        /** The strategy name of the host ("default" when none is configured). */
        fun getStrategyByHost(host: String, forceRefresh: Boolean = false): String

        fun ipWeight(ip: String): Int

        fun markIpFailed(ip: String)

        fun refreshStrategy(): Boolean
    }
}
