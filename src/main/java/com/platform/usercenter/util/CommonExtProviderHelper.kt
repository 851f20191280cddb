/*
 * Supplies shared values for usage tracing and builds the tracing pipeline. init reads the app
 * version, starts the statistics provider fetched through RouterCenter, and assembles an
 * AutoTraceNew whose uploads go through that provider and run on the disk IO executor. Each traced
 * event passes through the registered interceptors, and one of them stamps login status and
 * account id taken from ssoid(). upload needs init to have run first, because autoTrace stays null
 * until then. The other getters forward to device, push, switch and instant-version helpers.
 */
package com.platform.usercenter.util

import android.content.Context
import android.text.TextUtils
import com.heytap.msp.push.HeytapPushManager
import com.heytap.usercenter.accountsdk.AccountAgent
import com.heytap.vip.sdk.storage.BsSpHelper
import com.torlevex.usercenter.api.entity.PublicAccountEntity
import com.torlevex.usercenter.api.provider.IPublicStatisticProvider
import com.torlevex.usercenter.api.provider.IVipProvider
import com.platform.usercenter.CommonInterceptor
import com.platform.usercenter.EventResultInterceptor
import com.platform.usercenter.UcCommonInit
import com.platform.usercenter.UploadFactory
import com.platform.usercenter.mcbasic.mvvm.AppExecutors
import com.platform.usercenter.mctools.McApkInfoHelper
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.device.McOpenIDHelper
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.support.account.glue.AccountEntityTransform
import com.platform.usercenter.trace.rumtime.AutoTraceNew
import com.platform.usercenter.trace.rumtime.ITraceInterceptor
import com.platform.usercenter.vip.utils.JsDomainsWhitelistHelper
import com.platform.usercenter.vip.utils.VipInstantHelper
import statistics.UcDcsConfig
import router.RouterCenter
import java.util.concurrent.Executor

object CommonExtProviderHelper {
    private const val TAG = "CommonExtProviderHelper"
    /**
     * Set only by init and read by upload.
     */
    private var autoTrace: AutoTraceNew? = null

    internal const val VALUE_1 = "1"
    internal const val VALUE_0 = "0"
    internal const val LOGIN_STATUS = "login_status"
    internal const val SSO_ID = "ssoid"

    /**
     * Returns the signed-in account's ssoid, or VALUE_0 when isCta is off, when no entity is
     * found, or when reading it throws; such errors are logged, not rethrown.
     */
    internal fun ssoid(): String {
        var result = VALUE_0
        if (!UcCommonInit.isCta) {
            return result
        }
        try {
            // In the foreground the account SDK is initialised and queried live; in the background
            // the stored entity is read from the database instead.
            val entity: PublicAccountEntity? = if (ActivityManager.isForgroundApp()) {
                CommonAccountHelper.initAccountSdk(McBaseApp.getContext())
                AccountEntityTransform.parseAccountEntity2Entity(
                    AccountAgent.getAccountEntity(McBaseApp.getContext(), "")
                )
            } else {
                CommonAccountHelper.getDbAccountEntity(McBaseApp.getContext())
            }
            result = (entity?.ssoid ?: VALUE_0)
        } catch (throwable: Throwable) {
            McLogUtil.e(TAG, "account is error = ${throwable.message}")
        }
        return result
    }

    /**
     * Takes the first non-empty of GUID, APID and OUID in that order; if all are empty, OUID's
     * result is returned as it is.
     */
    fun getOpenId(): String {
        var openId = McOpenIDHelper.getGUID()
        if (TextUtils.isEmpty(openId)) {
            openId = McOpenIDHelper.getAPID()
            if (TextUtils.isEmpty(openId)) {
                openId = McOpenIDHelper.getOUID()
            }
        }
        return openId
    }

    fun getSwitchStatus(serviceName: String): Boolean {
        // The value read under serviceName is cast to Boolean, so a non-Boolean result throws
        // ClassCastException.
        return BsSpHelper.getSpValue(McBaseApp.getContext(), serviceName, true, Boolean::class.java) as Boolean
    }

    fun getWifiSsid(): String {
        return (RouterCenter.getInstance().build("/vip/provider").navigation() as IVipProvider).wifiSsid()
    }

    fun init(context: Context) {
        // The appended empty string leaves the text unchanged; the version goes to
        // CommonInterceptor below.
        val version = McApkInfoHelper.getVersionCode(context, context.packageName).toString() + ""
        // 初始化统计
        val statisticProvider =
            RouterCenter.getInstance().build("/PublicStatistic/provider").navigation() as IPublicStatisticProvider
        // Statistics are set up here before the trace builder wraps the same provider in
        // UploadFactory; debug mode is on whenever the environment is not release.
        statisticProvider.initUcDcsStatistics(
            UcDcsConfig.Builder(context.applicationContext, 3012)
                .debug(!UcCommonInit.isReleaseEnv)
                .build()
        )

        val autoTraceBuilder = AutoTraceNew.Builder(UploadFactory(statisticProvider))
            .addTraceInterceptor(CommonInterceptor(version))
            .addTraceInterceptor(object :
                ITraceInterceptor {
                // Runs for each event, so ssoid() is read at upload time, and it writes to a copy
                // of rawMap. Example: ssoid "123" gives login_status "1" and ssoid "123", while
                // VALUE_0 gives "0" for both.
                override fun intercept(rawMap: MutableMap<String, String>): MutableMap<String, String> {
                    val map = rawMap.toMutableMap()
                    val ssoid = ssoid()
                    if (VALUE_0 == ssoid) {
                        map[LOGIN_STATUS] = VALUE_0
                        map[SSO_ID] = VALUE_0
                    } else {
                        map[LOGIN_STATUS] = VALUE_1
                        map[SSO_ID] = ssoid
                    }
                    return map
                }
            })
            .addTraceInterceptor(EventResultInterceptor())

        // Uploads run on the disk IO executor, not on the calling thread.
        val uploadExecutor: Executor = AppExecutors.getInstance().diskIO()
        autoTrace = autoTraceBuilder.uploadExecutor(uploadExecutor).create()
    }

    fun getBuzRegion(): String {
        return McDeviceInfoUtil.getCurRegion()
    }

    fun getRegisterID(): String {
        return HeytapPushManager.getRegisterID()
    }

    fun instantVerson(): String {
        return VipInstantHelper.getInstantVersion()
    }

    fun refreshWhiteList() {
        JsDomainsWhitelistHelper.sendReq(null)
    }

    fun upload(map: MutableMap<String, String>) {
        // Throws NullPointerException if init has not run, since autoTrace is still null.
        autoTrace!!.upload(map)
    }
}
