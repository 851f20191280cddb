/*
 * Builds the common parameters attached to each trace event. Visit statistics go in first, then
 * the caller's raw map. Only when the CTA provider reports status 1 does it add the push
 * registration id, open-id headers and login state. Package, version, region and experiment flags
 * are written last. Later writes replace earlier ones, so raw values win over visit statistics,
 * and the version and region keys replace any raw values.
 */
package com.platform.usercenter

import android.text.TextUtils

import com.heytap.msp.push.HeytapPushManager
import com.heytap.usercenter.accountsdk.AccountAgent
import com.torlevex.usercenter.api.entity.PublicAccountEntity
import com.platform.usercenter.api.iprovider.IPublicCtaProvider
import com.platform.usercenter.common.business.GlobalReqPackageManager
import com.platform.usercenter.mctools.McBaseApp
import com.platform.usercenter.mctools.device.McDeviceInfoUtil
import com.platform.usercenter.mctools.device.McOpenIDHelper
import com.platform.usercenter.mctools.log.McLogUtil
import com.platform.usercenter.mctools.os.McRuntimeEnvironment
import com.platform.usercenter.support.account.glue.AccountEntityTransform
import com.platform.usercenter.tech_support.visit.UcVisitAgent
import com.platform.usercenter.tech_support.visit.UcVisitConstant
import com.platform.usercenter.trace.rumtime.ITraceInterceptor
import com.platform.usercenter.util.ActivityManager
import com.platform.usercenter.util.CommonAccountHelper

import java.util.HashMap

import router.RouterCenter

open class CommonInterceptor constructor(private val appVersion: String) : ITraceInterceptor {

    override fun intercept(rawMap: Map<String, String>): Map<String, String> {
        val map = HashMap<String, String>()

        try {
            // Failures from the visit agent are logged and swallowed, so the rest of the map is
            // still built without visit statistics.
            UcVisitAgent.getInstance().statisticsMap?.let {
                if (it.isNotEmpty()) {
                    map.putAll(it)
                }
            }
        } catch (e: Exception) {
            McLogUtil.e(TAG, "visit is error ${e.message}")
        }
        if (!TextUtils.isEmpty(rawMap[UcVisitConstant.STATISTIC_KEY_PAGE_TYPE])) {
            map[UcVisitConstant.STATISTIC_KEY_PAGE_TYPE] = rawMap[UcVisitConstant.STATISTIC_KEY_PAGE_TYPE]!!
        }

        map.putAll(rawMap)

        // The routed object is cast to IPublicCtaProvider; any other type throws out of intercept.
        RouterCenter.getInstance().build("/cta/provider").navigation().run {
            this as IPublicCtaProvider
            val ctaStatus = this.ctaStatus
            map["cta_status"] = ctaStatus.toString()
            // For any status other than 1, only cta_status is added here, with no identifiers or
            // account data.
            if (ctaStatus == 1) {
                // A null registration id is recorded as "not init".
                HeytapPushManager.getRegisterID()?.let {
                    map[REG_ID] = it
                } ?: kotlin.run {
                    map[REG_ID] = "not init"
                }

                map.putAll(McOpenIDHelper.getOpenIdHeader(McBaseApp.getContext(), true))
                var account: PublicAccountEntity?
                if (ActivityManager.isForgroundApp()) {
                    CommonAccountHelper.initAccountSdk(McBaseApp.getContext())
                    account =
                            AccountEntityTransform.parseAccountEntity2Entity(AccountAgent.getAccountEntity(McBaseApp.getContext(), ""));
                } else {
                    account = CommonAccountHelper.getDbAccountEntity(McBaseApp.getContext())
                }
                // A found account gives login_status "1" and its ssoid, or "0" if ssoid is null;
                // no account gives "0" for both.
                if (account != null) {
                    map[LOGIN_STATUS] = VALUE_1
                    map[SSO_ID] = account.ssoid ?: VALUE_0
                } else {
                    map[LOGIN_STATUS] = VALUE_0
                    map[SSO_ID] = VALUE_0
                }
            }
        }

        // A caller-supplied reqpkg is kept; only a missing one is filled from the global package
        // manager.
        if (!map.containsKey(REQ_PKG)) {
            map[REQ_PKG] = GlobalReqPackageManager.getInstance().packageName
        }

        // 客户端版本号
        map[APP_VERSION] = appVersion
        map[REGION_MASK] = McRuntimeEnvironment.regionMark
        val region = McDeviceInfoUtil.getCurRegion()
        // The same region value is stored under both curRegion and region.
        map[CUR_REGION] = region
        map[REGION] = region
        if (McRuntimeEnvironment.sIsExp) {
            map[K_IS_EXP] = "true"
        } else {
            map[K_IS_EXP] = "false"
        }
        return map
    }

}
