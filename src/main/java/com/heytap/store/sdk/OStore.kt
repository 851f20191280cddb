/*
 * Exposes one process-wide entry point for embedding the store. initSdk records the context, app
 * identity and imei, and starts platform setup only when the CTA flag passes. Other methods build
 * the home fragment, launch activities, forward deep links and coupon requests, and write switches
 * into shared configuration singletons. Those calls do not read the stored context.
 */
package com.heytap.store.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.heytap.store.base.core.state.UrlConfig
import com.heytap.store.base.core.util.app.AppConfig
import com.heytap.store.base.core.util.deeplink.DeeplinkHelper
import com.heytap.store.config.CodeConstants
import com.heytap.store.config.Constants
import com.heytap.store.entity.CouponsBean
import com.heytap.store.platform.htrouter.facade.callback.NavigationCallback
import com.heytap.store.sdk.service.IStoreDataCallBack
import com.heytap.store.sdk.service.StoreDataManager
import com.heytap.store.splash.ui.OStoreSdkHomeActivity
import com.heytap.store.splash.ui.StoreHomeFragment
import com.heytap.store.usercenter.OStoreUserCenterProxy
import com.heytap.store.usercenter.login.IHeyTapLoginCallback
import kotlin.LazyThreadSafetyMode

class OStore private constructor() {
    companion object {
        /**
         * The synchronized lazy delegate creates a single instance even when first accessed from
         * several threads at once.
         */
        val INSTANCE: OStore by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) { OStore() }
    }

    var mContext: Context? = null

    /**
     * Stays empty until initSdk copies the value from SDKConfig.
     */
    public var sAppId: String = ""
    public var sAppChannel: String = ""
    var isNeedChangeThemeFromUikit = false

    public fun initSdk(sdkConfig: SDKConfig) {
        mContext = sdkConfig.mContext
        sAppChannel = sdkConfig.sAppChannel
        sAppId = sdkConfig.sAppId
        imei = sdkConfig.imei
        // The fields are stored either way, but platform and SDK startup run here only when
        // mIsCtaCheckPass is true.
        if (sdkConfig.mIsCtaCheckPass) initAfterCatPermission()
    }
    private fun initAfterCatPermission() {
        // Nothing starts if mContext is null. The platform init runs before startSdk.
        mContext?.let {
            StorePlatformInit.init(it.applicationContext as Application)
            SdkInitModel.startSdk(it)
        }
    }

    public fun getStoreHomeFragment(
        activity: Activity?,
        isNeedBackArrow: Boolean = false,
        isNeedActionBar:Boolean = true,
        bottomPadding:Int = 0):Fragment? {
        // A null activity yields null. Otherwise the activity is not used by the fragment setup.
        activity?: return null
        val fragment = StoreHomeFragment()
        val arguments = Bundle()
        // With the defaults, the arguments are false for the back arrow, true for the action bar
        // and 0 for the bottom padding.
        arguments.putBoolean(Constants.ISNEED_BACKARROW, isNeedBackArrow)
        arguments.putBoolean(Constants.ISNEED_ACTIONBAR, isNeedActionBar)
        arguments.putInt(Constants.BOTTOM_PADDING, bottomPadding)
        fragment.arguments = arguments
        return fragment
    }

    public fun startStoreHomeActivity(activity: Activity?) {
        activity?.let {
            val intent = Intent(it, OStoreSdkHomeActivity::class.java)
            it.startActivity(intent)
        }
    }

    public fun notifySDKPayResult(context: Context) {
        val intent = Intent(context, DeepLinkInterpreterActivity::class.java)
        intent.action = Intent.ACTION_VIEW
        // The intent carries the literal uri "finishTopWebview" under ACTION_VIEW, aimed at
        // DeepLinkInterpreterActivity.
        intent.data = Uri.parse("finishTopWebview")
        context.startActivity(intent)
    }

    public fun registerUserCenter(callback: IHeyTapLoginCallback?) {
        OStoreUserCenterProxy.getInstance().registerOpenSDK(callback)
        // The login state is synced right after the callback is registered.
        syncLoginStatus()
    }

    public fun deepLinkInterpreter(
        activity: Activity? = null,
        url: String? = null,
        callback: NavigationCallback? = null) {
        activity?.let {
            // Nothing happens if activity or url is null. The url is percent-decoded before
            // navigation, so "a%2Fb" becomes "a/b".
            url?.apply { DeeplinkHelper.navigation(it, Uri.decode(this), null, callback = callback) }
        }
    }

    public fun getCouponsData(back: IStoreDataCallBack<CouponsBean>?) {
        // The wrapper lets a null caller callback be passed, and both results are forwarded
        // unchanged.
        StoreDataManager.INSTANCE.getCounponsData(object : IStoreDataCallBack<CouponsBean> {
            override fun onResponse(data: CouponsBean) {
                back?.onResponse(data)
            }
            override fun onFailure(e: Throwable) {
                back?.onFailure(e)
            }
        })
    }

    public fun switchEnv(env: Int) {
        // The env code is handed straight to UrlConfig without checks.
        UrlConfig.ENV.switchEnv(env)
    }

    public fun setPermissionTips(isNeedPermissionTips: Boolean) {
        AppConfig.getInstance().setIsNeedPermissionTips(isNeedPermissionTips)
    }

    public fun setRecommendPersonal(isOpen: Boolean) {
        AppConfig.getInstance().setIsOpenRecommendSwitch(isOpen)
    }

    public fun setSensorsOn(sensors_on: Boolean) {
        AppConfig.getInstance().sensors_on = sensors_on
    }

    public fun startCounponActivity(activity: Activity?) {
        activity?.let {
            // Coupons and orders share startCodePageActivity and differ only in the CodeConstants
            // url. A null activity does nothing.
            StoreDataManager.INSTANCE.startCodePageActivity(
                CodeConstants.SDK_IOT_COUPON_URL, it)
        }
    }

    public fun startOrderPageActivity(activity: Activity?) {
        activity?.let {
            StoreDataManager.INSTANCE.startCodePageActivity(
                CodeConstants.SDK_IOT_ORDER_URL, it)
        }
    }

    public fun syncLoginStatus() {
        OStoreUserCenterProxy.getInstance().syncLoginStatus()
    }

    /**
     * Defaults to empty and is overwritten by initSdk.
     */
    public var imei = ""
}
