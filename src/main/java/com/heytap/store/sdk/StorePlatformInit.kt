/*
 * Sets up the store platform inside a host app once. It initialises the router and image loader,
 * each module's AppLike, context access, the SDK-environment flag, deeplink handling, a global
 * RxJava error handler and activity collection, and ends by storing the privacy flag as accepted.
 * initSensor runs separately, from SdkInitModel's posted startup work. It registers a tracking
 * proxy under key 0, builds and applies its config through that same key, and then starts
 * StatisticsUtil.
 */
package com.heytap.store.sdk

import android.app.Application
import android.content.Context
import com.heytap.store.base.core.ativitylifecycle.ActivityCollectionManager
import com.heytap.store.base.core.http.ResponseLoginCheck
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.app.ActivityStartUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.deeplink.DeeplinkHandlerImpl
import com.heytap.store.homemodule.common.HomeApplike
import com.heytap.store.http.StoreHttpClient
import com.heytap.store.payment.applike.PayAppLike
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.platform.imageloader.ImageLoader
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.track.SAStatisticsConfig
import com.heytap.store.platform.track.StatisticsConfig
import com.heytap.store.platform.trackdomestic.SAStatistics
import com.heytap.store.product.common.applike.ProductAppLike
import com.heytap.store.splash.common.applike.SDKHomeApplike
import com.oppo.store.web.component.applike.WebAppLike
import io.reactivex.plugins.RxJavaPlugins

/**
 * description：平台工具初始化
 */
object StorePlatformInit {
    /**
     * Set before any step runs, so a repeated init call returns at once even if an earlier call
     * threw partway through.
     */
    private var isInit = false
    /**
     * ihome头文件初始化
     */
    private fun initAppLike() {
        // Each AppLike's onCreate runs on a new instance in this fixed order, after the router has
        // been initialised.
        HomeApplike().onCreate()
        WebAppLike().onCreate()
        PayAppLike().onCreate()
        ProductAppLike().onCreate()
        SDKHomeApplike().onCreate()
    }

    /**
     * 模块路由表初始化
     */
    private fun initHeytapStoreHTARouter(application: Application?) {
        //商城路由表。
        HTAliasRouter.init(application, true)

        //初始化图片加载基础配置
        ImageLoader.init(application)
    }

    /**
     *初始化网络
     *
     *@param application
     */
    private fun initNetworkManager(application: Application) {
        val builder = StoreHttpClient.createClient().newBuilder()
        HTStoreFacade.getInstance().networkProxy.init(UrlConfig.ENV.serverApiHost, builder,
            ResponseLoginCheck)
    }

    /**
     * Ohome内平台相关初始化
     * @param context
     */
    fun init(context: Application) {
        if (isInit) {
            return
        }
        isInit = true

        //路由初始化
        initHeytapStoreHTARouter(context)

        //Applike(lifecycle)
        initAppLike()

        ContextGetterUtils.init(context)

        //标记为SDK环境
        AppConfig.getInstance().isSdkEnv = true
        //Deeplink跳转业务框架初始化
        ActivityStartUtil.setDeeplinkHandler(DeeplinkHandlerImpl())
        //初始化外链命令
        ActivityStartUtil.initLinkCommand()
        //设置RxJava错误处理
        setRxJavaErrorHandler()
        //初始化采集
        ActivityCollectionManager.getInstance().init(context)
        // Set to true right after the manager is initialised, with no condition attached.
        ActivityCollectionManager.getInstance().isCatPassed = true
        //          设置默认集成同意隐私
        SpUtil.putBooleanOnBackground("privacy_statu", true)
    }

    /**
     * 神策初始化
     */
    fun initSensor(context: Context) {
        // SAStatistics is registered under key 0, and getTrackProxy(0) below fetches it back, so
        // both calls must use the same key.
        HTStoreFacade.getInstance().registerTrackProxy(0, SAStatistics())
        // STATISTICS_IS_DEBUG picks between the two report endpoints; only the non-debug one names
        // a project.
        val url = if (UrlConfig.STATISTICS_IS_DEBUG) {
            "https://stats.tracking.example/data"
        } else {
            "https://stats.tracking.example/data?project=production"
        }

        // Debug logging follows UrlConfig.DEBUG while the endpoint follows STATISTICS_IS_DEBUG, so
        // the two settings can differ.
        val saStatisticsConfig = SAStatisticsConfig.Builder()
            .context(context)
            .debug(UrlConfig.DEBUG)
            .autoTrackEventType(3)
            .reportEnable(true)
            .enableTrackPush(true)
            .setEnablePageLeave(true)
            .serverURL(url)
            .build()

        // No OBus config is given, so only the Sensors Analytics config is set.
        val statisticsConfig = StatisticsConfig.Builder()
            .setSAStatisticsConfig(saStatisticsConfig)
            .setOBusStaticsConfig(null)
            .build()

        // If getTrackProxy(0) returns null, the config is never applied and no error is raised.
        HTStoreFacade.getInstance().getTrackProxy(0)?.init(statisticsConfig)

        // The cast throws ClassCastException if the host's application context is not an
        // Application.
        val app = context.applicationContext as Application
        StatisticsUtil.initStatistics(app, true)
    }

    /**
     * RxJava sends errors that no subscriber can receive to this global handler; its default
     * prints them and passes them to the thread's uncaught-exception handler, which can end the
     * app, and an empty handler stops that.
     */
    private fun setRxJavaErrorHandler() {
        // errors are ignored
        RxJavaPlugins.setErrorHandler { }
    }
}
