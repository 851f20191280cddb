/*
 * Static helpers for an OkHttp retry and follow-up path that work on one shared object, the
 * RequestAttachInfo tag carried by each request. buildRetryRequest turns a 399 or 389 response
 * into a request to send again. For 399 it writes a single replacement IP into the TAP-RETRY-IP
 * header, and changeRouteForRetry later reads that header, together with the tag's lastCode, to
 * point routes at that IP. The retry_389 and retry_399 counters on the tag limit each of those
 * codes to one retry, while canRecover counts retries after exceptions through RequestExtFunc. The
 * remaining methods evict pooled connections and resolve per-request redirect and retry overrides
 * against the client's settings.
 */
package com.heytap.okhttp.extension

import com.heytap.common.bean.BoolConfig
import com.heytap.common.bean.RequestAttachInfo
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.util.MathUtils
import com.heytap.common.util.default
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIP
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.textToByteV4
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.okhttp.extension.retry.RetryLogic
import com.heytap.okhttp.extension.util.RequestExtFunc
import com.heytap.okhttp.extension.util.getAttachInfo
import java.io.IOException
import java.io.InterruptedIOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Proxy
import java.net.UnknownHostException
import okhttp3.Address
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import okhttp3.internal.connection.RouteException
import u9.RouteSelector
import u9.StreamAllocation

class RetryStub {
    companion object {

        /**
         *
         * 根据399/389状态码构建需要重试的Request，389只重试一次；其它状态码返回null
         *
         * @return Request
         */
        @JvmStatic
        fun buildRetryRequest(
            heyCenter: HeyCenter?,
            streamAllocation: StreamAllocation?,
            route: Route?,
            userResponse: Response
        ): Request? {
            // Stays null for every code except 399 and 389, which tells the caller not to send a
            // follow-up.
            var retryRequest: Request? = null
            val log = heyCenter?.logger
            val request = userResponse.request()
            val httpDns = heyCenter?.getComponent(HttpDns::class.java)
            val code = userResponse.code()
            when (code) {
                399 -> {
                    val retryIps = getRetryIp(userResponse.header("TAP-RETRY-IP"))
                    val builder = request.newBuilder()
                    // Without a usable IP, Last-Ip and TAP-RETRY-IP are left as they were on the
                    // original request, but the retry is still built.
                    if (retryIps.isNullOrEmpty().not()) {
                        route?.socketAddress()?.address?.hostAddress?.let {
                            builder.header("Last-Ip", it)
                        }
                        // The single chosen IP replaces the whole list, so changeRouteForRetry
                        // later sees just one address.
                        builder.header("TAP-RETRY-IP", retryIps!!)
                    }
                    // MAX-RETRY is set on every 399 retry, whether or not a replacement IP was
                    // found.
                    builder.header("MAX-RETRY", "TRUE")
                    streamAllocation?.clearConnection()
                    log?.d("RetryStub", "$code code clear the connection")
                    retryRequest = builder.build()
                }
                389 -> {
                    // The host goes to the whitelist on every 389, even when the once-only rule
                    // below stops the retry.
                    httpDns?.saveWhiteList(request.url().host())
                    val retry389 = request.tag(RequestAttachInfo::class.java)?.retry_389
                    // First 389: retryTime is 0, so it is set to 1 and the request is returned. A
                    // second 389 with the same tag logs and returns null. With no tag or no
                    // retry_389 the else branch runs every time and nothing is recorded.
                    if (retry389 != null && retry389.retryTime.default() > 0) {
                        log?.e("RetryStub", "389 retry just only once")
                    } else {
                        retry389?.retryTime = 1
                        streamAllocation?.clearConnection()
                        log?.d("RetryStub", "$code code clear the connection")
                        // The same Request object is resent unchanged, unlike 399, which builds a
                        // new request with extra headers.
                        retryRequest = request
                    }
                }
            }
            return retryRequest
        }

        /**
         *
         * 直连时将Route中的ip替换为指定的ip，其它代理类型原样返回
         *
         * @param responseIp 399下发的新Ip
         * @return Route
         */
        @Throws(UnknownHostException::class)
        private fun convertRoute(route: Route, responseIp: String): Route {
            val address = route.address()
            val hostname = address.url().host()
            val proxy = route.proxy()
            val socketAddress = route.socketAddress()
            // Only DIRECT routes are rewritten, because for a proxied route the socket address
            // belongs to the proxy, not the origin.
            return if (proxy.type() == Proxy.Type.DIRECT) {
                var inetAddress: InetAddress? = null
                if (responseIp.isIpv4()) {
                    // For IPv4 the original hostname is paired with the new address bytes; an IPv6
                    // literal is parsed by getByName without that hostname.
                    inetAddress = InetAddress.getByAddress(hostname, responseIp.textToByteV4())
                } else if (responseIp.isValidIpv6()) {
                    inetAddress = InetAddress.getByName(responseIp)
                }
                // The port comes from the old socket address, so only the IP changes, for example
                // from x:443 to newIp:443.
                val inetSocketAddress = InetSocketAddress(inetAddress, socketAddress.port)
                Route(address, proxy, inetSocketAddress)
            } else {
                route
            }
        }

        /**
         *
         *解析并随机获取399返回的新IP
         *
         * @param retryIp HEADER中的IP
         * @return ip
         */
        private fun getRetryIp(retryIp: String?): String? {
            if (retryIp.isNullOrEmpty()) return null
            //过滤
            val forEach = retryIp.split(",").filter { it.isValidIP() && it.trim().isNotEmpty() }.toList()
            if (forEach.isEmpty()) return null
            // Picks one entry, using MathUtils.random with the list size as its bound as the
            // index.
            return forEach[MathUtils.random(forEach.size)]
        }

        /**
         * 连接异常或域名解析失败时，若重试次数未达上限，则累加重试次数并标记重试状态，返回true；
         * 否则返回false
         * @param heyCenter
         * @param chain
         * @param exception
         * @return requestNeedRetry
         */
        @JvmStatic
        fun canRecover(heyCenter: HeyCenter?, chain: Interceptor.Chain, exception: IOException): Boolean {
            // The match is case-sensitive: "failed to connect to ..." qualifies, while "Connection
            // reset" does not. Any non-UnknownHostException with a null message returns false.
            if (exception.message?.contains("connect") != true && exception !is UnknownHostException) {
                return false
            }
            var requestNeedRetry = false
            val log = heyCenter?.logger
            val request = chain.request()
            // The number of retries already recorded on this request, compared against the limit
            // below.
            val realRetryTimesOld = RequestExtFunc.getRetryTime(request)

            val httpDns = heyCenter?.getComponent(HttpDns::class.java)
            val maxRetryForService = httpDns?.getMaxRetryTime(request.url().host())
            val maxRetryFromLocal = heyCenter?.getComponent(RetryLogic::class.java)?.isRetry(request.url().host())
            // For example, a service limit of 2 and a local limit of 1 give 2. If only one is
            // known, that one is used. If neither is known the limit is 0, so no retry happens.
            val retryTimes = if (maxRetryForService != null && maxRetryFromLocal != null) {
                kotlin.math.max(maxRetryForService, maxRetryFromLocal)
            } else {
                maxRetryForService ?: maxRetryFromLocal ?: 0
            }

            // With a limit of 2: count 0 becomes 1 (true), 1 becomes 2 (true), and at 2 the method
            // returns false.
            if (realRetryTimesOld < retryTimes) {
                val newRetryTimes = realRetryTimesOld + 1
                RequestExtFunc.setRetryTime(request, newRetryTimes)
                log?.d(
                    "RetryStub Custom",
                    "enterRetry start ,number $newRetryTimes of retry times , url is ${request.url()}"
                )
                // The counter and the retry status are both written onto the request, so later
                // calls see the raised count.
                RequestExtFunc.setRetryStatus(request)
                requestNeedRetry = true
            }
            return requestNeedRetry
        }

        /**
         *
         * 切换重试线路
         * 1、非399 返回null
         * 2、399时从request中取得下发的IP列表，只用列表中的第一个ip
         * 3、将nextRouteSelection中的route（没有的话就用firstConstructorRoute）中的ip全部替换为该ip
         *
         * @param request
         * @param nextRouteSelection
         * @param firstConstructorRoute
         * @return null or replaced Route list。
         */
        @Throws(InterruptedIOException::class, UnknownHostException::class)
        fun changeRouteForRetry(
            request: Request,
            nextRouteSelection: RouteSelector.Selection?,
            firstConstructorRoute: Route?
        ): RouteSelector.Selection? {

            // Route rewriting applies only when the attach info recorded 399 as the last code. A
            // missing tag also returns null here.
            val lastCode = request.tag(RequestAttachInfo::class.java)?.lastCode
            if (lastCode != 399) {
                //非399 不处理
                return null
            }
            //399 获取ip
            val ipInfo = request.header("TAP-RETRY-IP")
            //判断是否已重试过一次
            val retry399 = request.tag(RequestAttachInfo::class.java)?.retry_399
            // A second 399 aborts with an exception rather than returning null. Without a
            // retry_399 object nothing is recorded, so there is no limit.
            if (retry399 != null && retry399.retryTime > 0) {
                throw InterruptedIOException("399 cant't retry more than once")
            }
            retry399?.retryTime = 1
            // Only the first comma-separated entry is used; buildRetryRequest normally leaves just
            // one there.
            val ip = ipInfo?.split(",")?.getOrNull(0)
            // A missing or invalid IP gives null, leaving routes unchanged.
            val allRoute = if (ip != null && ip.isValidIP()) {
                // Every route in the next selection is rewritten; the single constructor route is
                // used only when there is no selection.
                nextRouteSelection?.all()?.let {
                    it.map { route ->
                        convertRoute(route, ip)
                    }
                } ?: if (firstConstructorRoute != null) {
                    listOf(convertRoute(firstConstructorRoute, ip))
                } else {
                    null
                }
            } else {
                null
            }
            // An empty rewritten list is treated the same as no rewrite.
            if (allRoute.isNullOrEmpty()) {
                return null
            } else {
                return RouteSelector.Selection(allRoute)
            }

        }

        /**
         *
         * 发生RouteException或IOException时，将该请求地址的连接从连接池中清理掉
         * @param exception
         * @param okHttpClient
         * @param streamAllocation
         */
        @JvmStatic
        fun evictWhenException(exception: Exception, okHttpClient: OkHttpClient, streamAllocation: StreamAllocation?) {
            // RouteException is tested as well as IOException.
            if (exception is RouteException || exception is IOException) {
                // Without an allocation or an address nothing is evicted.
                streamAllocation?.address?.let {
                    okHttpClient.connectionPool().evict(it)
                }
            }
        }

        /**
         * 将500以上错误状态码的请求从连接池中清理掉
         * @param userResponse
         * @param okHttpClient
         * @param address 需要清理连接的地址
         */
        @JvmStatic
        fun evictWhenServerError(userResponse: Response?, okHttpClient: OkHttpClient, address: Address?) {
            userResponse?.run {
                // For example, 503 evicts connections to the address, while 404 or 399 leaves them
                // in the pool.
                if (this.code() >= 500) {
                    address?.let { okHttpClient.connectionPool().evict(it) }
                }
            }
        }

        @JvmStatic
        fun followSslRedirects(request: Request, client: OkHttpClient): Boolean {
            // Three-state override: TRUE gives true, NONE or a missing tag falls back to the
            // client setting, and any other value gives false.
            val followSslRedirects = request.tag(RequestAttachInfo::class.java)?.let {
                if (it.followSslRedirectsKeep == BoolConfig.NONE) {
                    return@let null
                }
                return@let if (it.followSslRedirectsKeep == BoolConfig.TRUE) {
                    true
                } else {
                    false
                }
            }
            return if (followSslRedirects != null) {
                followSslRedirects
            } else {
                client.followSslRedirects()
            }
        }

        @JvmStatic
        fun followRedirects(request: Request, client: OkHttpClient): Boolean {
            // Same three-state rule as followSslRedirects, applied to followRedirectsKeep.
            val followRedirects = request.tag(RequestAttachInfo::class.java)?.let {
                if (it.followRedirectsKeep == BoolConfig.NONE) {
                    return@let null
                }
                return@let if (it.followRedirectsKeep == BoolConfig.TRUE) {
                    true
                } else {
                    false
                }
            }
            return if (followRedirects != null) {
                followRedirects
            } else {
                client.followRedirects()
            }
        }

        @JvmStatic
        fun retryOnConnectionFailure(request: Request, client: OkHttpClient): Boolean {
            val retryOnConnectionFailureKeep = request.getAttachInfo()?.retryOnConnectionFailureKeep
            // Without attach info the value is null, and like NONE it means the client setting
            // applies.
            return if (retryOnConnectionFailureKeep != null && retryOnConnectionFailureKeep != BoolConfig.NONE) {
                // Any value other than TRUE and NONE turns retry off for this request.
                retryOnConnectionFailureKeep == BoolConfig.TRUE
            } else {
                client.retryOnConnectionFailure()
            }
        }
    }

}
