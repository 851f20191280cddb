/*
 * Wraps one cloud-config controller per product id. The companion object builds settings that all
 * instances share: the API environment taken from the track environment, a single log hook, and
 * the paths of the bundled default config files under track_default. Each instance builds its own
 * CloudConfigCtrl while it is constructed. Subclasses register themselves in productMap, get typed
 * config services through createService, and call checkUpdate to poll the server at most once per
 * interval. Because control is built during base construction, productId and parser must be ready
 * before any subclass initializer runs.
 */
package com.heytap.nearx.track.internal.cloudctrl

import com.heytap.common.LogLevel
import com.heytap.nearx.cloudconfig.CloudConfigCtrl
import com.heytap.nearx.cloudconfig.Env
import com.heytap.nearx.cloudconfig.device.ApkBuildInfo
import com.heytap.nearx.track.TrackAreaManager
import com.heytap.nearx.track.internal.common.TrackEnv
import com.heytap.nearx.track.internal.common.content.GlobalConfigHelper
import com.heytap.nearx.track.internal.extension.logger
import com.heytap.nearx.track.internal.utils.PhoneMsgUtil
import java.io.File
import java.util.concurrent.ConcurrentHashMap
import kotlin.math.abs

internal abstract class BaseControlService constructor(
    protected val productId: String,
    parser: TrackConfigParser
) {

    companion object {
        private const val TAG = "BaseControlService"
        /**
         * 30 * 60 * 1000 = 1,800,000 ms, so a new check is allowed after 30 minutes.
         */
        private const val CHECK_UPDATE_TIME_INTERVAL = 30 * 60 * 1000L
        private const val LOCAL_ASSETS_CONFIG_DIR_PATH = "track_default"
        val productMap = ConcurrentHashMap<String, BaseControlService>()
        private val cloudConfigLogHook = CloudConfigLogHook()
        private val env = when (GlobalConfigHelper.env) {
            TrackEnv.TEST -> Env.TEST
            else -> Env.RELEASE
        }
        /**
         * Each asset file name gets the directory as a prefix, so "a.json" becomes
         * "track_default/a.json"; the value is null if the asset listing returns null.
         */
        val localAssetsConfig: Array<String>? = GlobalConfigHelper.application.assets.list(
            LOCAL_ASSETS_CONFIG_DIR_PATH
        )?.map {
            "$LOCAL_ASSETS_CONFIG_DIR_PATH${File.separator}$it"
        }?.toTypedArray()

        fun registerGateway(service: BaseControlService) {
            // Keyed by productId, so registering a second service with the same id replaces the
            // first.
            productMap[service.productId] = service
        }

    }

    /**
     * Starting at 0 means the first checkUpdate call always passes the interval test.
     */
    private var lastCheckTime: Long = 0

    protected val context = GlobalConfigHelper.application

    protected val control = CloudConfigCtrl.Builder().apply {
        areaHost(TrackAreaManager)
        apiEnv(env)
        logLevel(LogLevel.LEVEL_VERBOSE)
        logHook(cloudConfigLogHook)
        productId(productId)
        setBuildInfo(ApkBuildInfo(region = PhoneMsgUtil.region))
        defaultConfigs(parser.parser, *parser.service).fireUntilFetched()

        // 只使用属于本产品的本地默认配置
        localAssetsConfig?.filter { name ->
            name.contains(productId.removePrefix("compass_"))
        }?.toTypedArray()?.let {
            // Matching is by substring on the id without "compass_", so product "compass_42" also
            // picks up a path such as "track_default/142.json". An empty match is never passed to
            // localAssetConfigs.
            if (it.isNotEmpty()) {
                logger.d(TAG, "productId of [$productId], localAssets is [${it.contentToString()}]!")
                localAssetConfigs(*it)
            }
        }

    }.networkCallback(ControlNetworkCallback()).build(context)

    protected fun checkUpdate(): Boolean {
        val currentTimeMillis = System.currentTimeMillis()
        // abs() makes a clock set back by more than 30 minutes also allow a check. Because of
        // short-circuiting, control.checkUpdate runs only after the interval has passed.
        // lastCheckTime moves only when that call returns true, so a failed check is tried again
        // on the next call.
        return if (abs(currentTimeMillis - lastCheckTime) > CHECK_UPDATE_TIME_INTERVAL
            && control.checkUpdate()
        ) {
            logger.d(TAG, "productId of [$productId], checkUpdate success!")
            lastCheckTime = currentTimeMillis
            true
        } else false
    }

    fun notifyUpdate(ver: Int) {
        logger.d(TAG, "productId of [$productId], notifyUpdate version=[$ver]")
        control.notifyProductUpdated(ver)
    }

    protected fun <T> createService(clazz: Class<T>): T {
        return control.create(clazz)
    }

    fun getProductVersion(): Pair<String, Int> = control.productVersion()


}
