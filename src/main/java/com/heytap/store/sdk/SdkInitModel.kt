/*
 * Runs the store SDK's one-time startup. It fills GlobalParams from OStore and the host context,
 * sets up the shared network proxy, then fetches an app secret and the app config through that
 * proxy. Order matters: getAppSecret reads APP_ID, APP_CHANNEL and CLIENT_PACKAGE_NAME, so
 * GlobalParams must be filled first, and every getApiService call needs the proxy initialised.
 * Work posted to the main handler then starts tracking, checks the login state and registers for
 * login changes, so later logins call bindingUserId and getAppSwitch to tie the tracking identity
 * to the user's oid.
 */
package com.heytap.store.sdk

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.core.http.ResponseLoginCheck
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.DeviceInfoUtil
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.thread.MainLooper
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.http.StoreHttpClient
import com.heytap.store.http.api.AdApiService
import com.heytap.store.protobuf.Operation
import com.heytap.store.protobuf.UserInfo
import com.heytap.store.sdk.hook.WifiManagerProxy
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.ILoginCallback
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * description :启动时初始化资源
 */
object SdkInitModel {

    /**
     * Set before any startup work runs, so a repeated startSdk call returns early even if the
     * first call threw partway through.
     */
    private var isInit = false

    /**
     * 获取appSecret
     */
    @SuppressLint("CheckResult")
    private fun getAppSecret() {
        val adApiService_Secret = HTStoreFacade.getInstance().networkProxy.getApiService(
            AdApiService::class.java
        ) as AdApiService
        // The request runs on the io scheduler and its result arrives on the main thread; until
        // then APP_KEY keeps whatever value it already had.
        adApiService_Secret.getAppSecret(GlobalParams.APP_ID, GlobalParams.APP_CHANNEL,
            GlobalParams.CLIENT_PACKAGE_NAME)
            .subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : HttpResultSubscriber<Operation>() {
            override fun onSuccess(operation: Operation?) {
                // A null operation or an empty msg leaves APP_KEY unchanged; only onSuccess is
                // overridden, so failures get HttpResultSubscriber's own handling.
                operation?.run {
                    if (!TextUtils.isEmpty(msg)) {
                        GlobalParams.APP_KEY = msg
                    }
                }
            }
        })
    }

    /**
     * 网络相关
     * 初始化全局参数
     */
    private fun initGlobalParams(context: Context) {
        GlobalParams.APP_ID = OStore.INSTANCE.sAppId
        GlobalParams.APP_CHANNEL = OStore.INSTANCE.sAppChannel
        GlobalParams.CHANNEL = OStore.INSTANCE.sAppChannel
        GlobalParams.IMEI = OStore.INSTANCE.imei
        GlobalParams.CLIENT_PACKAGE_NAME = context.packageName
        // Client and APK version are fixed strings here rather than being read from the host's
        // package info.
        GlobalParams.CLIENT_VERSION_CODE = "400100"
        GlobalParams.APK_VERSION = "400100"
    }

    /**
     * 初始化网络
     */
    private fun initNetworkManager() {
        val builder = StoreHttpClient.createClient().newBuilder()
        // Initialises the proxy with the current environment's API host, a fresh client builder
        // and ResponseLoginCheck; StorePlatformInit makes the same networkProxy.init call.
        HTStoreFacade.getInstance().networkProxy.init(UrlConfig.ENV.serverApiHost, builder,
            ResponseLoginCheck)
    }

    /**
     * 绑定ID
     */
    @SuppressLint("CheckResult")
    fun bindingUserId() {
        val profileApiService = HTStoreFacade.getInstance().networkProxy.getApiService(
            AdApiService::class.java
        ) as AdApiService
        profileApiService.openAvatar
            .subscribeOn(io.reactivex.schedulers.Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<UserInfo?>() {

                override fun onSuccess(data: UserInfo?) {
                    // Only a non-empty oid becomes the tracking login id; a null body or an empty
                    // oid leaves the tracking state as it was.
                    if (data != null && !TextUtils.isEmpty(data.oid)) {
                        StatisticsUtil.login(data.oid)
                    }
                }

                // After the base failure handling, any request failure logs tracking out, so an
                // earlier login id is not kept.
                override fun onFailure(throwable: Throwable) {
                    super.onFailure(throwable)
                    StatisticsUtil.logout()
                }
            })
    }

    /**
     * init base sdk data
     */
    fun startSdk(context: Context) {
        if (isInit) {
            return
        }
        isInit = true
        WifiManagerProxy.hookWifiManager(context)

        // 网络相关
        initGlobalParams(context)
        DeviceInfoUtil.initDeviceInfo(context, true)
        initNetworkManager()

        // Both requests go through the network proxy set up just above, which is why they come
        // after initNetworkManager.
        AppConfig.getInstance().getAppConfig()
        getAppSecret()

        // post always defers, so tracking setup, the login check and receiver registration run on
        // the main thread after startSdk returns, even when startSdk is itself called on the main
        // thread.
        MainLooper.getMainHandler().post(Runnable {
            StorePlatformInit.initSensor(context)

            checkLogin()
            // The first lambda rebinds the tracking id through bindingUserId; the second calls
            // StatisticsUtil.login with an empty string.
            OStoreUserCenterProxy.getInstance().registerLoginReceiver(
                { bindingUserId() },
                { StatisticsUtil.login("") }
            )
        })
    }

    /**
     * Receives the result of checkLogin. Both outcomes fetch the app switch, but only success
     * marks tracking as logged in and binds the user id.
     */
    private object LoginCallback : ILoginCallback<String> {
        override fun onLoginSuccessed(data: String?) {
            StatisticsUtil.changeLoginState(true)
            bindingUserId()
            getAppSwitch()
        }

        override fun onLoginFailed() {
            getAppSwitch()
        }
    }

    /**
     * The result arrives in LoginCallback rather than as a return value.
     */
    private fun checkLogin()
            = OStoreUserCenterProxy.getInstance().isLogin(false,LoginCallback)

    /**
     * Passes an empty callback, so nothing in this object acts on the switch result.
     */
    internal fun getAppSwitch() { AppConfig.getInstance().getAppSwitch { } }

}
