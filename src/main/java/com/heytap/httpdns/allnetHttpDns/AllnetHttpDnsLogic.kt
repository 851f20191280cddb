/*
 * Resolves hostnames to lists of IP entries through one AllnetDnsSub per host, and reports
 * connection results to callbacks, but only when the environment region is CN and the global
 * switch is on. The companion holds a single lazily built instance plus static flags shared by all
 * callers, and its functions return null, zero or nothing until init has created that instance. A
 * lookup runs from getDnsList to getDnsListInner, which reuses or creates the host's sub, queries
 * it, and drops it once it stops working. Returned entries then get their InetAddress filled in,
 * and result reports are posted to the device IO executor.
 */
package com.heytap.httpdns.allnetHttpDns

import android.content.Context
import com.heytap.common.Logger
import com.heytap.common.util.default
import com.heytap.common.util.isIpv4
import com.heytap.common.util.isValidIP
import com.heytap.common.util.isValidIpv6
import com.heytap.common.util.textToByteV4
import com.heytap.httpdns.ConnectResult
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.env.ApiEnv
import com.heytap.httpdns.env.DeviceResource
import com.heytap.httpdns.env.EnvironmentVariant
import java.net.InetAddress
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ExecutorService
import okhttp3.httpdns.IpInfo

class AllnetHttpDnsLogic(
    val envVariant: EnvironmentVariant,
    val httpDnsDao: HttpDnsDao,
    val deviceResource: DeviceResource,
    val allnetDnsConfig: AllnetDnsConfig
) {
    //region init
    private val mAppContext by lazy { deviceResource.context.applicationContext }
    private val logger by lazy { deviceResource.logger }
    private val threadExecutor by lazy { deviceResource.ioExecutor }
    /**
     * Holds the sub for each host only while that sub reports isWorking after a query, so repeated
     * lookups for a busy host share one sub.
     */
    private val subMap = ConcurrentHashMap<String, AllnetDnsSub>()


    // 基础判断，配置文件
    private val isExtDnsSupport: Boolean

    /**
     * Construction fails with IllegalArgumentException on an empty appId or appSecret, and the CN
     * check is fixed here for the life of the instance.
     */
    init {
        if (allnetDnsConfig.appId.isEmpty()) {
            throw IllegalArgumentException("appId cannot be null")
        }
        if (allnetDnsConfig.appSecret.isEmpty()) {
            throw IllegalArgumentException("appSecret cannot be null")
        }
        logger.d(
            TAG,
            "init. appId:" + allnetDnsConfig.appId
        )
        isExtDnsSupport = envVariant.isRegionCN // 国内才生效
    }

    /**
     * IPv4 text is turned into bytes and paired with the host name, so the address carries the
     * host without a lookup. IPv6 text is parsed by getByName. Any other ip leaves both fields
     * untouched, and UnknownHostException is only logged.
     */
    private fun createAddressSocket(info: IpInfo) {
        try {
            if (info.ip.isIpv4) {
                val inetAddress: InetAddress =
                    InetAddress.getByAddress(info.host, info.ip.textToByteV4())
                info.inetAddress = inetAddress
                info.inetAddressList = CopyOnWriteArrayList(listOf(inetAddress))
            } else if (info.ip.isValidIpv6()) {
                val inetAddress: InetAddress = InetAddress.getByName(info.ip)
                info.inetAddress = inetAddress
                info.inetAddressList = CopyOnWriteArrayList(listOf(inetAddress))
            }
        } catch (e: UnknownHostException) {
            logger.e(TAG, "create inetAddress fail " + info.ip)
        }
    }
    //endregion

    //region inner func
    /**
     * 获取dns
     */
    private fun getDnsList(host: String, url: String, onlyCache: Boolean): List<IpInfo>? {
        // Null means no result from this resolver: it is returned for a non-CN region, an empty
        // host, a global disable, or a host that is already an IP literal.
        if (!isExtDnsSupport) {
            return null
        }

        if (host.isEmpty()) {
            logger.v(TAG, "ignore empty host. url:$url")
            return null
        }

        if (!globalEnabled) {
            logger.d(TAG, "allnet global disabled. ignore host:$host")
            return null
        }

        //ip直接跳过
        if (host.isValidIP){
            logger.v(TAG, "ignore ip. host($host)")
            return null
        }

        // Every returned entry gets its address built before the list leaves, so callers can
        // connect without parsing ip again.
        val dnsList = getDnsListInner(host, url, onlyCache)
        if (null != dnsList) {
            for (ipInfo in dnsList) {
                createAddressSocket(ipInfo)
            }
            if (dnsList.size > 0) {
                logger.i(TAG, "lookup ext dns $dnsList")
            }
        }
        return dnsList
    }

    private fun getDnsListInner(
        host: String,
        url: String,
        onlyCache: Boolean
    ): List<IpInfo>? {
        // Checked again because globalEnabled is static and can change between the outer check and
        // this call.
        if (!globalEnabled) {
            return null
        }

        val dnsSub: AllnetDnsSub
        val existSub = subMap[host]
        if (existSub != null) {
            dnsSub = existSub
            logger.d(TAG, "get exist sub($host)")
        } else {
            dnsSub = AllnetDnsSub(host, envVariant, deviceResource, httpDnsDao)
            subMap[host] = dnsSub
            logger.d(TAG, "create sub($host)")
        }

        // The app credentials from the config are passed on each query.
        val dnsList = dnsSub.getDnsListLocked(
            url,
            onlyCache,
            allnetDnsConfig.appId,
            allnetDnsConfig.appSecret
        )
        // An idle sub is released and removed, so the next lookup for this host starts with a new
        // sub.
        if (!dnsSub.isWorking) {
            dnsSub.release()
            subMap.remove(host)
            logger.d(TAG, "sub ($host) cache release")
        } else {
            logger.d(TAG, "sub($host) still in the cache")
        }
        return dnsList
    }

    /**
     * Evaluates to 1 only when the region is CN and the global switch is on, and to 0 otherwise.
     */
    private val maxRetryTimes: Int
        get() {
            if (!isExtDnsSupport) {
                return 0
            }
            return if (!globalEnabled) {
                0
            } else 1
        }

    private fun reportAllnetDnsResult(
        callback: AllnetHttpDnsCallback?,
        url: String,
        ip: String,
        result: ConnectResult
    ) {
        if (!isExtDnsSupport) {
            return
        }

        // An empty url produces no report.
        if (url.isEmpty()) {
            return
        }
        reportExtDnsResultInner(callback, url, ip, result)
    }

    private fun reportExtDnsResultInner(
        privateCallback: AllnetHttpDnsCallback?,
        url: String,
        ip: String,
        result: ConnectResult
    ) {
        // Both callbacks run on the IO executor, not on the caller's thread; the per-call one runs
        // first, then the global one, and each gets the same values.
        threadExecutor.execute {
            privateCallback?.onAllnetHttpDnsStat(
                mAppContext,
                url,
                ip,
                result.socketSucc,
                result.tlsSucc,
                result.msg.default()
            )
            globalCallback?.onAllnetHttpDnsStat(
                mAppContext,
                url,
                ip,
                result.socketSucc,
                result.tlsSucc,
                result.msg.default()
            )
        }
    }
    //endregion

    companion object {
        private val TAG = "AllnetHttpDnsLogic"
        /**
         * Gates the static setters through isSupport and is set by init and setRegion. It is
         * compared raw, so "cn" fails isSupport even though the instance's variant receives the
         * uppercased "CN".
         */
        private var regionForExtDns = ""

        /**
         * Static and shared by all callers; it starts as true and can be changed only while
         * isSupport holds.
         */
        private var globalEnabled = true

        private var globalCallback: AllnetHttpDnsCallback? = null

        private var sSimpleInstance: AllnetHttpDnsLogic? = null

        //是否支持allnet http dns
        private val isSupport
            get() = "CN" == regionForExtDns


        fun init(
            context: Context?,
            region: String,
            appId: String,
            appSecret: String,
            executor: ExecutorService,
            deviceResource: DeviceResource
        ): AllnetHttpDnsLogic? {
            if (null == context) {
                return null
            }
            // Double-checked locking builds the instance once; later init calls return that
            // instance and ignore their new arguments, except that a null context still returns
            // null.
            if (null == sSimpleInstance) {
                synchronized(AllnetHttpDnsLogic::class.java) {
                    if (null == sSimpleInstance) {
                        regionForExtDns = region
                        // The region is uppercased with the default locale before it goes into the
                        // environment variant.
                        val variant = EnvironmentVariant(ApiEnv.RELEASE, region.uppercase(Locale.getDefault()))
                        val database = HttpDnsDao.getDataBase(context)
                        context.getSharedPreferences(
                            "allnetHttpDnsInstance",
                            Context.MODE_PRIVATE
                        )
                        val allnetDnsConfig =
                            AllnetDnsConfig(true, region, appId, appSecret)
                        sSimpleInstance = AllnetHttpDnsLogic(
                            variant,
                            database,
                            deviceResource,
                            allnetDnsConfig
                        )
                    }
                }
            }
            return sSimpleInstance
        }

        fun setGlobalCallback(callback: AllnetHttpDnsCallback) {
            if (!isSupport) {
                return
            }
            globalCallback = callback
        }

        fun setGlobalEnabled(enable: Boolean) {
            if (!isSupport) {
                return
            }
            globalEnabled = enable
        }

        fun forbidHttpdns(context: Context?, host: String?, port: Int?, url: String?): Boolean {
            // Returns false when no global callback has been set.
            return globalCallback?.forbidHttpdns(context, host, port, url) ?: false
        }

        fun getDnsList(
            host: String, url: String, onlyCache: Boolean
        ): List<IpInfo>? {
            return sSimpleInstance?.getDnsList(host, url, onlyCache)

        }

        fun setRegion(region: String) {
            // Changes only the static region used by isSupport; an existing instance keeps the
            // isExtDnsSupport value it computed at construction.
            regionForExtDns = region
        }

        fun maxRetry(): Int {
            return sSimpleInstance?.maxRetryTimes.default()
        }

        fun reportAllnetDnsResult(
            callback: AllnetHttpDnsCallback?,
            url: String,
            ip: String,
            result: ConnectResult
        ) {
            // Does nothing before init has created the instance.
            sSimpleInstance?.reportAllnetDnsResult(callback, url, ip, result)
        }
    }
}
