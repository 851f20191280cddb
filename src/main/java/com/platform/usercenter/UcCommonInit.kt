/*
 * Wires up the user center app at startup: it builds the config center, push, statistics, the
 * credit SDK, WebPro/MWS web components and routing, gated on the CTA consent status. initFirst
 * must run first in the main process, because it fills the shared mApplication and powerManager
 * fields that later steps and the cloud config callback read without checks. initOnCreateMember
 * then sets up the account SDK and cloud config, and calls initCta. If the CTA status is 0,
 * initCta waits for a "cta_status_event" true before calling ctaAllow; otherwise it calls ctaAllow
 * at once. ctaAllow sets isCta, then calls the DiffInit hooks, which MemberInit routes back into
 * initMember and the foreground setup.
 */
package com.platform.usercenter

import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import android.util.ArrayMap
import android.util.Log
import androidx.lifecycle.Observer
import com.heytap.basic.utils.log.Logger
import com.heytap.msp.sdk.brand.BrandEnvSdk
import com.heytap.webpro.WebProManager
import com.heytap.webpro.score.DomainScoreEntity
import com.heytap.webpro.score.WebProScoreManager
import com.platform.sdk.center.sdk.AcCenterAgent
import com.platform.store.core.StoreFactory
import com.platform.usercenter.UserCenter_portal.PushGeneratedRegister
import com.platform.usercenter.api.iprovider.IInnerCtaProvider
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.common.PushGeneratedRegister as CommonPushGeneratedRegister
import com.platform.usercenter.configcenter.UcConfigManager
import com.platform.usercenter.configcenter.core.IConfigNetworkCallback
import com.platform.usercenter.configcenter.data.enums.ConfigTypeEnum
import com.platform.usercenter.configcenter.repository.AppConfigViewModel
import com.platform.usercenter.configcenter.repository.db.ConfigDatabase
import com.platform.usercenter.credit.UcCreditCtaImpl
import com.platform.usercenter.credits.UCCreditAgent
import com.platform.usercenter.credits.UcMemberInfoDispatcher
import com.platform.usercenter.init.UCActivityLifeCycleCallback
import com.platform.usercenter.init.UcUninstallActivityLifeCycleCallback
import com.platform.usercenter.liveeventbus.LiveEventBus
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mcnetwork.interceptor.HeaderInterceptor
import com.platform.usercenter.mcnetwork.safe.permission.SensitivePermissionManager
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.datastructure.StringUtil
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.env.EnvConstantManager
import com.platform.usercenter.mctools.json.JsonUtil
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McOsVersionUtil
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.platform.usercenter.mctools.thread.BackgroundExecutor
import com.platform.usercenter.msgcenter.PushGeneratedRegister as MsgPushGeneratedRegister
import com.platform.usercenter.mws.MwsAgent
import com.platform.usercenter.mws.MwsRouterInterceptor
import com.platform.usercenter.mws.UwsBasicInfoInterceptorImpl
import com.platform.usercenter.mws.UwsGetTokenInterceptorImpl
import com.platform.usercenter.mws.UwsHeaderInterceptorImpl
import com.platform.usercenter.mws.UwsPermissionInterceptorImpl
import com.platform.usercenter.mws.UwsShowLoginInterceptorImpl
import com.platform.usercenter.mws.UwsStatisticInterceptorImpl
import com.platform.usercenter.mws.WebProLogger
import com.platform.usercenter.mws.util.MwsScoreHelper
import com.platform.usercenter.net.NetConfigHelper
import com.platform.usercenter.net.monitor.NetMonitorInterceptor
import com.platform.usercenter.newcommon.log_collect.LogCollectManager
import com.platform.usercenter.push.api.IPushProvider
import com.platform.usercenter.router.interfaces.IRouterService
import com.platform.usercenter.util.ActivityManager
import com.platform.usercenter.util.CommonAccountHelper
import com.platform.usercenter.vip.VipAppComponent
import com.platform.usercenter.vip.ui.launcher.LauncherIconManager
import com.platform.usercenter.vip.utils.VipInstantHelper
import com.platform.usercenter.vip.utils.glide.ImageLoadUtil
import com.platform.usercenter.vip.utils.satistics.VipDisPatcherImpUtil
import com.platform.usercenter.webview.MemberPreloadAgent
import com.torlevex.usercenter.api.provider.IVipProvider
import router.RouterCenter
import java.util.Locale

private const val CLOUD_CONFIG_UPDATE_TIMESTAMP = "cloud_config_update_timestamp"

object UcCommonInit {
    private const val TAG = "UserCenter#UcCommonInit"

    /**
     * App级别的变量接收
     */
    lateinit var mApplication: Application
    /**
     * Assigned only in initFirst. The cloud config callback reads it, so a callback that fires
     * before initFirst would hit an uninitialized lateinit.
     */
    lateinit var powerManager: PowerManager

    /**
     * 是否通过验证
     */
    var isCta: Boolean = false

    /**
     * Starts as true and is recomputed in initFirst as ENV() == 0. Its inverse turns on debug mode
     * for statistics and WebPro.
     */
    var isReleaseEnv: Boolean = true

    /**
     * 读取布尔类型的配置值
     */
    private fun getConfigValue(key: String, defaultValue: Boolean): Boolean {
        // Any exception from the config lookup is logged and turned into defaultValue, so callers
        // always get a Boolean.
        return try {
            return UcConfigManager.getInstance().getValue(key, defaultValue, Boolean::class.java)
        } catch (e: Exception) {
            McLogUtil.e(TAG, e)
            defaultValue
        }
    }

    /**
     * 初始化配置中心
     */
    private fun initCloudConfigCenter(context: Context?, callback: IConfigNetworkCallback) {
        // With a null context the config center is never built and the callback is never
        // registered.
        context?.run {
            val customMap = ArrayMap<String, String>()
            // Both values are sent as strings in the custom map; for example, env code 0 becomes
            // "0".
            customMap["env"] = EnvConstantManager.getInstance().ENV().toString()
            customMap["cosVersionCode"] = McOsVersionUtil.getOSVersionCode().toString()
            UcConfigManager.Builder()
                    .setCustomMap(customMap)
                    .setConfigNetworkCallback(callback)
                    .build(this)
        }
    }

    private fun initOhotfix() {
        // The navigation result is only cast and then discarded. The cast throws if the route
        // resolves to anything that is not an IPushProvider.
        RouterCenter.getInstance().build("/push/provider").navigation() as IPushProvider
    }

    private fun initOnCreate(application: Application) {
        // Logging the APK version and checking the launcher icon are both handed to the network IO
        // executor. The start trace upload runs on the calling thread.
        initInBackGround(application)
        AppExecutors.getInstance().networkIO().execute {
            LauncherIconManager.checkLauncherIcon(application)
        }
        // 统计启动信息
        UCStartTraceHelper.BackgroundStart().uploadStartTrackStats()
    }

    /**
     * 注册推送
     */
    private fun initPushRegister() {
        // Runs the three generated push registers, from the portal, msgcenter and common packages,
        // in that order.
        PushGeneratedRegister.init()
        MsgPushGeneratedRegister.init()
        CommonPushGeneratedRegister.init()
    }

    /**
     * 检测监听变化
     */
    fun initCtaChangeListener() {
        // A non-null cast, so a missing or wrongly typed route throws. The listener receives
        // BaseApp.mContext, not a caller-supplied context.
        val provider = RouterCenter.getInstance().build("/cta/innerProvider")
                .navigation() as IInnerCtaProvider
        provider.initListener(BaseApp.mContext)
    }

    /**
     * 在CTA通过后初始化的方法
     */
    fun ctaAllow(application: Context, init: DiffInit) {
        // Processes other than the main one skip all post-CTA setup.
        if (!ProcessUtil.isMainProcessOrEmpty(application)) {
            return
        }
        // Brand environment failures are logged and swallowed, so push, log collection and
        // statistics still start.
        try {
            BrandEnvSdk.init(application)
            BrandEnvSdk.checkBrandEnv(application)
        } catch (e: Exception) {
            McLogUtil.e(e)
        }

        initPush(application)

        //初始化日志收集本地管理器
        try {
            LogCollectManager.getInstance().init(application)
        } catch (e: Exception) {
            McLogUtil.e(TAG, e)
        }

        // The debug flag is the inverse of the release environment.
        UcStatisticsInit.init(!isReleaseEnv, true)
        // Set before the DiffInit hooks so the code they run already sees consent as granted.
        isCta = true
        init.initMember()
        init.initAccount()
    }

    fun initCreditSdk(context: Context) {
        // The region is read through a lambda on each dispatch rather than captured once.
        UCCreditAgent.Builder(context)
                .setBaseDispatcher { McDeviceInfoUtil.getCurRegion() }
                .setCreditCtaDispatcher(UcCreditCtaImpl())
                .setMemberInfoDispatcher { when (McDeviceInfoUtil.getBrand().lowercase(Locale.getDefault())) {
                    "oneplus" -> UcMemberInfoDispatcher.Brand.BRAND_RED
                    "oppo" -> UcMemberInfoDispatcher.Brand.BRAND_GREEN
                    "realme" -> UcMemberInfoDispatcher.Brand.BRAND_ORANGE
                    else -> UcMemberInfoDispatcher.Brand.BRAND_GREEN
                } }
                .build()
    }

    /**
     * 在CTA通过后初始化信息(每次启动进行判断)
     */
    fun initCta(application: Context, init: DiffInit) {
        val provider = RouterCenter.getInstance().build("/cta/provider")
                .navigation() as IPublicCtaProvider
        initCtaChangeListener()
        // Only status 0 defers initialization. Any other value runs ctaAllow immediately.
        if (provider.ctaStatus == 0) {
            LiveEventBus.get("cta_status_event", Boolean::class.java).observeForever(object : Observer<Boolean> {
                // This per-observer flag makes ctaAllow run at most once, even if true is posted
                // repeatedly. The observer itself is never removed.
                private var mIsAllowCta = false
                override fun onChanged(value: Boolean) {
                    if (value && !mIsAllowCta) {
                        mIsAllowCta = true
                        ctaAllow(application, init)
                    }
                }
            })
        } else {
            ctaAllow(application, init)
        }

        // 监听cta状态变化
        LiveEventBus.get("cta_status_event_v2", Int::class.java).observeForever {
            // A null or non-zero v2 status clears the cached headers in both interceptors. Status
            // 0 leaves the caches untouched.
            if (it == null || it != 0) {
                HeaderInterceptor.clearCache()
                UwsHeaderInterceptorImpl.clearCache()
            }
        }

        // 设置敏感权限申请授权判断
        SensitivePermissionManager.setImplClass(McSensitivePermissionImpl::class.java)
    }

    /**
     * 初始化前的基础配置信息
     */
    fun initFirst(application: Application) {
        if (!ProcessUtil.isMainProcessOrEmpty(application)) {
            return
        }
        // Assigned only in the main process. Methods such as initOnCreateMember and initMember
        // read it without their own process check.
        mApplication = application
        powerManager = mApplication.getSystemService(Context.POWER_SERVICE) as PowerManager
        BaseApp.init(application)
        McBaseApp.init(application)
        RouterCenter.init(application)
        isReleaseEnv = EnvConstantManager.getInstance().ENV() == 0
    }

    /**
     * 通过CTA后初始化
     */
    fun initForegroundAfterCta(context: Context) {
        val disPatcherImpUtil = VipDisPatcherImpUtil()
        // The agent is built from McBaseApp's context and package name, not from the context
        // parameter. A single dispatcher instance serves statistics, instant and OAPS calls.
        val builder = AcCenterAgent.Builder(McBaseApp.getContext())
                .setAppCode(McBaseApp.getContext().packageName)
                .setImageLoadDispatcher(ImageLoadUtil())
                .setStatisticsDispatcher(disPatcherImpUtil)
                .setInstantDispatcher(disPatcherImpUtil)
                .setHttpInterceptor(NetMonitorInterceptor())
                .setOapsDispatcher(disPatcherImpUtil)
        // The product code is only set outside the experience environment.
        if (!McRuntimeEnvironment.sIsExp) {
            builder.setProductCode("3012")
        }
        builder.build()

        StoreFactory.init(EnvConstantManager.getInstance().DEBUG(), false)
        AcCenterAgent.setPreloadResEnable(false)
        AcCenterAgent.setParallelEnable(false)
        // WebPro and MWS are set up before routing and config sync. Preloading is scheduled last,
        // with a delay.
        initUws(context)
        VipInstantHelper.setStatisticsProvider()
        VipAppComponent.initInForeground()
        initUcRouter()
        syncConfig()
        initPreloadInForegroundAfterCta()
    }

    /**
     * 初始化推送
     */
    fun initPush(application: Context) {
        // A nullable cast: a null navigation result skips push init, but a non-null object of
        // another type still throws.
        val provider = RouterCenter.getInstance().build("/push/provider")
                .navigation() as IPushProvider?
        provider?.initPush(application)
    }

    /**
     * 在onCreate时初始化信息
     * @param application Application
     */
    fun initOnCreateMember(application: Application) {
        // 账号相关
        CommonAccountHelper.initAccountSdk(application)
        // 初始化云控配置
        initCloudConfig(application)
        // 启动、初始化cta相关
        initCta(mApplication, MemberInit(mApplication))
        // 初始化基础信息
        initOnCreate(application)
        // A second MemberInit instance is created for the lifecycle callback. Both instances wrap
        // mApplication, which must already be set by initFirst.
        application.registerActivityLifecycleCallbacks(UCActivityLifeCycleCallback(MemberInit(mApplication)))
    }

    /**
     * 在onCreate时初始化信息
     * @param application Application
     */
    fun initOnCreateUninstall(application: Application) {
        if (!ProcessUtil.isMainProcessOrEmpty(application)) {
            return
        }
        // 初始化基础信息
        initOnCreate(application)
        // The uninstall path skips the account SDK, cloud config and CTA wiring, and only does the
        // basic onCreate work.
        application.registerActivityLifecycleCallbacks(UcUninstallActivityLifeCycleCallback(MemberInit(mApplication)))
    }

    /**
     * UC卸载的相关内容进行初始化
     */
    fun initUninstallIfPassCta(application: Context) {
        /*--- 以下为初始化共通操作 ---*/
        try {
            // 进行推送初始化
            initPushRegister()
            //初始化日志收集本地管理器
            LogCollectManager.getInstance().init(application)
        } catch (e: Exception) {
            // Both steps share one try, so an exception from the push registers also skips the log
            // collection init.
            McLogUtil.e(TAG, e)
        }
    }

    /**
     * 会员相关的初始化
     */
    class MemberInit(private val mApplication: Application) : DiffInit {

        override fun initMember() {
            // Delegates to the outer object's initMember, which uses the shared mApplication
            // rather than this class's field.
            UcCommonInit.initMember()
        }

        /**
         * Left empty, so the account step in ctaAllow does nothing for this implementation.
         */
        override fun initAccount() {
        }

        override fun initInForegroundAfterCta() {
            // Runs the full foreground setup through the outer mApplication.
            initForeground()
        }

        override fun initInForegroundIgnoreCta() {
            // The returned instance is discarded; the call is made only for the effect of
            // accessing the singleton.
            ConfigDatabase.getInstance()
            // 初始化路由中心
            initUcRouter()
        }
    }
    /**
     * 前台初始化
     */
    private fun initForeground() {
        initForegroundAfterCta(mApplication)
    }

    private fun initInBackGround(application: Application) {
        AppExecutors.getInstance().networkIO().execute {
            // Reading the formatted version is kept off the calling thread.
            Log.i(TAG, "apk version:" + McApkInfoHelper.getAppFormatVersion(application))
        }
    }

    /**
     * webpro初始化
     */
    fun initUws(context: Context) {
        // WebPro debug is on outside the release environment, or whenever McLogUtil's decide
        // result is true.
        WebProManager.with(context)
                .setDebug(!isReleaseEnv || McLogUtil.getDecideResult())
                .setRouterInterceptor(MwsRouterInterceptor())
                .init()

        val value = UcConfigManager.getInstance().getValue("H5GrayEnable", false, Boolean::class.java)
        // The gray scope is only looked up when H5GrayEnable is true. Otherwise an empty string is
        // passed to the MWS builder.
        val grayEnvScope = if (value) NetConfigHelper.getGrayEnvScope() else ""

        // 不处于体验环境
        if (!McRuntimeEnvironment.sIsExp) {
            //creditSdk预加载
            UCCreditAgent.setPreloadEnable(true)
        }

        // mws
        MwsAgent.Builder(context, "UC_VIP")
                .setGrayConfigValue(grayEnvScope)
                .addJsApiInterceptor(UwsGetTokenInterceptorImpl()) // 获取token
                .addJsApiInterceptor(UwsShowLoginInterceptorImpl()) // 唤起登录
                .addJsApiInterceptor(UwsBasicInfoInterceptorImpl()) // 获取用户基础信息
                .addJsApiInterceptor(UwsHeaderInterceptorImpl()) // header
                .addJsApiInterceptor(UwsStatisticInterceptorImpl()) // 统计
                .addJsApiInterceptor(UwsPermissionInterceptorImpl()) // 权限
                .build()
        initWebProLogger()

        // Applied unconditionally here, even when empty. syncConfig skips empty values.
        val sha256Salt = UcConfigManager.getInstance().getValue("sha256_salt", "", String::class.java)
        MwsAgent.setSha256Salt(sha256Salt)
    }

    /**
     * 同步网络配置内容
     */
    fun syncConfig() {
        // 设置sha256
        val sha256Salt = UcConfigManager.getInstance().getValue("sha256_salt", "", String::class.java)
        if (!StringUtil.isEmpty(sha256Salt)) {
            MwsAgent.setSha256Salt(sha256Salt)
        }
        // webPro 域名白名单监听
        UcConfigManager.getInstance().updateStringConfig(ConfigTypeEnum.DOMAIN_WHITE_LIST)
                .observeForever {
            // Because this observer is registered with observeForever, every later successful
            // whitelist update replaces the domain score list with the raw string data.
            if (it.isSuccess) {
                WebProScoreManager.getInstance().setDomainScoreListString(it.data as String?)
            }
        }
        // 加入用户中心默认域名白名单
        WebProScoreManager.getInstance().addDomainScoreList(MwsScoreHelper.getDefaultList())
        val domainScoreList: List<DomainScoreEntity>? = WebProScoreManager.getInstance().domainScoreList
        // The fallback fetch only starts when no domain score list exists yet, or when the list is
        // empty.
        if (domainScoreList == null || domainScoreList.isEmpty()) {
            // 尝试获取白名单
            val whiteListViewModel = AppConfigViewModel()
            whiteListViewModel.getWhiteList {
                if (it.isSuccess) {
                    if (it.data == null || it.data.isEmpty()) {
                        // An empty or null whitelist leaves the current list unchanged.
                        return@getWhiteList
                    }
                    // 二次判定，避免覆盖已设置的数据
                    val domainScoreListTmp: List<DomainScoreEntity>? = WebProScoreManager.getInstance().domainScoreList
                    // The observer above may have filled the list while the fetch was pending, so
                    // the fallback only writes when the list is still empty. The set is converted
                    // to a list and then to JSON because the setter takes a string.
                    if (domainScoreListTmp == null || domainScoreListTmp.isEmpty()) {
                        WebProScoreManager.getInstance().setDomainScoreListString(
                                JsonUtil.toJson(MwsScoreHelper.parseSet2List(it.data)))
                    }
                }
            }
        }
    }

    /**
     * 延迟初始化预加载
     */
    private fun initPreloadInForegroundAfterCta() {
        // Runs on the UI thread after 3000 ms: it calls initPreload with a null second argument,
        // then refreshes the parallel config and the preload resources, in that order.
        BackgroundExecutor.runOnUiThread(Runnable {
            MemberPreloadAgent.getInstance().initPreload(McBaseApp.getContext(), null)
            // 刷新并行及预加载资源配置
            MemberPreloadAgent.getInstance().refreshParallelConfig()
            MemberPreloadAgent.getInstance().refreshPreloadRes()
        }, 3000)
    }

    /**
     * 初始化会员相关
     */
    fun initMember() {
        // 推送初始化
        initPushRegister()
        // Starts the statistics countdown with the shared mApplication, so initFirst must have run
        // first.
        UCOplusTrackManager().setStatisticsCountdown(mApplication)
        // creditSdk
        initCreditSdk(mApplication)
        // ohotfix初始流程
        initOhotfix()
    }

    fun initCloudConfig(context: Context) {
        initCloudConfigCenter(context.applicationContext) {
            // The callback's Boolean answer is false whenever the app is not in the foreground.
            if (!ActivityManager.isForgroundApp()) {
                return@initCloudConfigCenter false
            }
            var ctaValue = try {
                // 通过路由获取cta状态
                val provider = RouterCenter.getInstance().build("/cta/provider").navigation() as IPublicCtaProvider
                provider.ctaStatus
            } catch (e: Exception) {
                McLogUtil.e(TAG, e)
                // A failed provider lookup is logged and treated as status 0, meaning not passed.
                0
            }
            // 屏幕非交互状态时视为未通过
            if (!powerManager.isInteractive) {
                // A non-interactive screen forces the status to 0, whatever the provider said.
                ctaValue = 0
            }
            // Only status exactly 1 yields true. For example, a foreground app with the screen on
            // and status 2 returns false, even though initCta treats 2 as passed.
            return@initCloudConfigCenter ctaValue == 1
        }
    }

    /**
     * 尝试添加webLog
     */
    fun initWebProLogger() {
        // Replaces the shared Logger's output with WebProLogger.
        Logger.setLog(WebProLogger())
    }

    /**
     *设置路由解析
     */
    fun initUcRouter() {
        // Called from both foreground paths. Each call installs a new service object, replacing
        // the earlier, equivalent one.
        UcRouterAgent.getInstance()
                .setRouterService(object : IRouterService {
                    override fun openWebView(context: Context, url: String) {
                        // Opens the VIP fragment for the URL with an empty Bundle. The non-null
                        // cast throws if the route resolves to something else.
                        val provider = RouterCenter.getInstance().build("/vip/provider").navigation() as IVipProvider
                        provider.startUcVipFragment(context, url, Bundle())
                    }

                    override fun openInstant(context: Context, url: String, scene: String) {
                        // Instant links go straight to VipInstantHelper with their scene string.
                        VipInstantHelper.startInstant(context, url, scene)
                    }
                })
    }
}
