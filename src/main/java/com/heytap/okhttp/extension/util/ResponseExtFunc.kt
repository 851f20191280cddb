/*
 * Helpers that pull connection details out of OkHttp calls and responses, such as connected IP,
 * resolved addresses, socket address and timing stats. Call-based lookups only work on RealCall
 * and fall back to an empty string or null for other Call types. Response-based ones read through
 * the response's m field.
 */
package com.heytap.okhttp.extension.util

import com.heytap.common.bean.TimeStat
import java.net.InetSocketAddress
import okhttp3.Call
import okhttp3.RealCall
import okhttp3.Response
import u9.f_2

object ResponseExtFunc {
    fun getConnectIpAddress(call: Call): String {
        return if (call is RealCall) call.f() else ""
    }

    fun getTimeStat(call: Call?): TimeStat? {
        if (call is RealCall) {
            return call.d
        }
        return null
    }

    fun getConnectIpAddress(response: Response): String? {
        return response.m?.getConnectIpAddress()
    }

    @JvmStatic
    fun copyTimeStat(call: Call?, response: Response?) {
        // Does nothing when the response or its m is null; a null call passes a null stat.
        response?.m?.copyTimeStat(call?.timeStat)
    }

    fun getConnectSocketTime(response: Response): Long {
        return response.m.getTimeStat().socketTime()
    }

    fun getConnectTlsTime(response: Response): Long {
        return response.m.getTimeStat().tlsTime()
    }

    fun getResolvedRemoteIps(response: Response): List<String>? {
        return response.m?.getResolvedRemoteIps()
    }

    fun getSocketFromStream(stream: f_2?): InetSocketAddress? {
        return stream?.d()?.b()?.d()
    }

    fun socketAddress(response: Response): InetSocketAddress? {
        return response.m?.socketAddress()
    }
}
