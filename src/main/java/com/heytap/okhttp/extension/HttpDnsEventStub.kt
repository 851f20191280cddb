/*
 * Registers itself with GlobalDnsEventDispatcher on construction. Whenever a host's IP list, white
 * list or dn unit changes, it evicts that host's pooled connections from the client, so later
 * calls open new ones.
 */
package com.heytap.okhttp.extension

import com.heytap.common.iinterface.DnsEventListener
import com.heytap.httpdns.GlobalDnsEventDispatcher
import okhttp3.OkHttpClient

class HttpDnsEventStub(val client: OkHttpClient) : DnsEventListener {

    init {
        GlobalDnsEventDispatcher.registerWeakListener(this)
    }

    override fun notifyIPListChange(host: String, ips: MutableList<String>) {
        client.connectionPool().evictHost(host)
    }

    override fun notifyWhiteListChange(hosts: MutableList<String>) {
        // Each listed host is evicted separately. An empty list evicts nothing.
        hosts.forEach {
            client.connectionPool().evictHost(it)
        }
    }

    override fun notifyDnUnitChange(host: String, dnUnit: String) {
        client.connectionPool().evictHost(host)
    }

}
