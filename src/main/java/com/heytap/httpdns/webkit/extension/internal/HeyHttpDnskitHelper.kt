/*
 * Assembles a HeyCenter for HTTP DNS from a ConfigNearX, or returns null when config is null or
 * shared preferences cannot be opened. It builds the logger, then URL-parse, request-handler and
 * APK-info services, then a per-instance device component, preferences, database, optional
 * statistics and finally the HttpDnsCore resolver. addService is called on the HeyCenter class
 * while regComponent is called on the new instance. Order matters: version is read from the
 * IApkInfo service added earlier, and the stats helper and core both take the device and
 * preferences created before them.
 */
package com.heytap.httpdns.webkit.extension.internal

import android.content.Context

import com.heytap.common.Logger
import com.heytap.common.iinterface.HttpDns
import com.heytap.common.iinterface.IApkInfo
import com.heytap.common.iinterface.IDevice
import com.heytap.common.iinterface.IRequestHandler
import com.heytap.common.iinterface.IReqHeaderChain
import com.heytap.common.iinterface.IUrlParse
import com.heytap.common.iinterface.setDefaultUserAgent
import com.heytap.common.manager.ApkInfo
import com.heytap.common.manager.DeviceInfo
import com.heytap.common.manager.ProcessProperties
import com.heytap.common.util.default
import com.heytap.common.util.NetAccessPermission
import com.heytap.httpdns.HttpDnsCore
import com.heytap.httpdns.HttpDnsDao
import com.heytap.httpdns.allnetHttpDns.AllnetDnsConfig
import com.heytap.httpdns.env.EnvironmentVariant
import com.heytap.httpdns.env.HttpDnsConfig
import com.heytap.httpdns.webkit.extension.api.ConfigNearX
import com.heytap.nearx.taphttp.core.HeyCenter
import com.heytap.nearx.taphttp.statitics.HttpStatConfig
import com.heytap.nearx.taphttp.statitics.HttpStatHelper

internal object HeyHttpDnskitHelper {
    fun build(context: Context, config: ConfigNearX?): HeyCenter? {
        if (config == null) {
            return null
        }

        val logLevel = config.logLevel.toLogLevel()
        val logger = Logger(logLevel)
        config.logHook?.let {
            logger.setLogHook(it.toLogHook())
        }

        val heyCenter = HeyCenter(context, logger)
        HeyCenter.addService(IUrlParse::class.java, HttpUrlParse())
        config.requestHandler?.let {
            HeyCenter.addService(IRequestHandler::class.java, it.toIRequestHandler())
        }
        HeyCenter.addService(IApkInfo::class.java, ApkInfo(context, logger))
        val device = DeviceInfo(context, logger, config.heyTapId, config.allUseGlsbKey)
        heyCenter.regComponent(IDevice::class.java, device)

        val productId = config.productId
        // For productId "abc" this gives "_abc"; a null or blank id gives "".
        val procName = if (productId.isNullOrBlank()) "" else "_$productId"

        val hostApp = if (productId.isNullOrBlank()) "" else productId
        val prop = ProcessProperties(context, logger, hostApp)
        // A failure here returns null after services were already added on the class, so those
        // additions are not undone.
        val sp = try {
            context.getSharedPreferences(prop.prefName, Context.MODE_PRIVATE)
        } catch (e: Throwable) {
            logger.e("HeyTap init", e.message.default())
            return null
        }

        //数据库
        val database: HttpDnsDao? = HttpDnsDao.getDataBase(
            context, logger,
            prop.processFlag, procName
        )

        val statConfig = config.statConfig
        // The stats helper is registered only when a stat config exists and is enabled; otherwise
        // the component is simply absent.
        if (statConfig != null && statConfig.enable) {
            val httpStatConfig = HttpStatConfig(statConfig.enable, null, statConfig.sampleRatio)
            heyCenter.regComponent(HttpStatHelper::class.java, HttpStatHelper(heyCenter, httpStatConfig, sp, device))
        }

        //核心
        val envVariants = EnvironmentVariant(config.apiEnv.toEnv(), config.region.toUpperCase())

        // Stays null if no IApkInfo service is present, and default() is applied when building the
        // config.
        var version: String? = null
        HeyCenter.getService(IApkInfo::class.java)?.let {
            version = it.appVersion()
        }

        val httpDnsConfig = HttpDnsConfig(
                true, config.region, version.default(), true,
                config.isSyncUpdateDnsList
        )
        val allnetHttpDnsConfig = AllnetDnsConfig(false, "")
        val httpDns: HttpDns = HttpDnsCore(
            heyCenter, envVariants, httpDnsConfig,
            allnetHttpDnsConfig, database, sp, null, null
        )

        // Without network permission the core is still registered but init() is not called.
        if (NetAccessPermission.hasAccessNetPermission()) {
            (httpDns as HttpDnsCore).init()
        }
        heyCenter.regComponent(HttpDns::class.java, httpDns)
        // Every request gets the same GSLB-OKHTTP header whatever its URL, carrying the same
        // string set as the default user agent.
        setDefaultUserAgent(heyCenter, Version.userAgent())
        heyCenter.addRequestHeaderHandle(object : IReqHeaderChain {
            override fun addRequestHeader(url: String): Map<String, String> {
                return mapOf(
                        "GSLB-OKHTTP" to Version.userAgent()
                )
            }
        })

        return heyCenter
    }
}
