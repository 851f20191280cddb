/*
 * Produces the final DNS result for a request. At the root of a RealDnsChain it resolves the host
 * directly with the supplied lookup function. Otherwise it first proceeds down the chain and keeps
 * that result only if it is successful and has addresses. In every other case it falls back to
 * lookup. Fallback results are rebuilt as local-type IpInfo entries, and the code value marks
 * which path produced the response.
 */
package com.heytap.common.interceptor

import com.heytap.common.Logger
import com.heytap.common.bean.DnsRequest
import com.heytap.common.bean.DnsResponse
import com.heytap.common.bean.DnsType
import okhttp3.httpdns.IpInfo
import java.net.UnknownHostException

/**
 * @Desc Get final dns result from local or httpDns.
 */
class RealDnsInterceptor(
    val lookup: (String) -> List<IpInfo>,
    val logger: Logger? = null
) :
    ICommonInterceptor {

    /**
     * Log tag used by both fallback log lines.
     */
    companion object {
        const val TAG = "RealDnsInterceptor"
    }

    /**
     * 默认的防兜底，始终成功状态下返回
     */
    private fun buildDefaultResult(unit: DnsRequest): DnsResponse {
        logger?.d(TAG, "start use default local dns lookup ${unit.dnsIndex.host}")
        val builder = DnsResponse.Builder(unit)
        val ipList = mutableListOf<IpInfo>()
        // Each entry from lookup is copied into a new IpInfo, so host and dnsType describe this
        // request and local resolution; only ip, inetAddress and inetAddressList carry over. An
        // empty lookup yields an empty list, still with code 101.
        lookup(unit.dnsIndex.host).forEach {
            val ip = IpInfo(
                host = unit.dnsIndex.host,
                dnsType = DnsType.TYPE_LOCAL.value(),
                ip = it.ip
            ).apply {
                inetAddress = it.inetAddress
                inetAddressList = it.inetAddressList
            }
            logger?.d(TAG, "use default local dns lookup ${ip.host}:$ip")
            ipList.add(ip)
        }
        // 101: result comes from the default local dns lookup
        return builder.ipList(ipList).code(101).buildDnsResult()
    }

    /**
     * 1.执行httpdns,如果返回数据为空或者false success,执行本地dns，执行本地dns的成功和失败都返回true
     * 2.执行httpdns ,如果返回数据为可用数据 responseSuccess(true)
     */
    @Throws(UnknownHostException::class)
    override fun intercept(chain: ICommonInterceptor.Chain): DnsResponse {
        val request = chain.request()
        // For a RealDnsChain reporting isRoot, proceed is skipped entirely and only lookup is
        // used.
        if (chain is RealDnsChain && chain.isRoot()) {
            return buildDefaultResult(request)
        }
        val response = chain.proceed(request)
        // A null or empty list and a failure flag both trigger the fallback, so even a response
        // marked successful but holding zero IPs ends up resolved by lookup.
        if (response.ipInfoList.isNullOrEmpty() || !response.isSuccess) {
            return buildDefaultResult(request)
        }
        // 100: result comes from the proceeding chain
        return response.newBuilder().code(100).buildDnsResult()
    }
}
