/*
 * Loads home-page ads for four audiences (unregistered, not logged in, logged-in bottom ad,
 * floating icon ad) through HomeApiService and posts each result to its own SingleLiveEvent, or
 * null when that request's error handler runs. Each loader gives lambdas to the shared request
 * helper: success accepts only code 200 with a usable advert id or detail and throws
 * NetworkErrorException otherwise. The bottom and floating loaders also pass an intercept that
 * throws when the ad id is in a closed list. Closed ids live in SharedPreferences under one key
 * per ad type, appended by recordClosedBottomAd or recordClosedFloatingAd and read by isClosedAd.
 */
package com.heytap.store.homemodule.viewmodel

import android.accounts.NetworkErrorException
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.request
import com.heytap.store.base.core.util.thread.AppThreadExecutor
import com.heytap.store.homemodule.api.HomeApiService
import com.heytap.store.homemodule.data.FloatingAdData
import com.heytap.store.homemodule.data.HomeFloatingAdData
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.platform.mvvm.utils.SingleLiveEvent

/**
 * 首页的浮层广告 本地关闭过的广告id, 用逗号拼接成字串, 用于在数据请求成功后, 被关闭过的不再展示
 */

//存储到sp 中 统一管理键值
private const val HOME_CLOSED_FLOATING_AD_IDS_SP_KEY = "home_closed_floating_ad_ids_sp_key"
/**
 * Kept apart from the floating key, so closing a bottom ad never hides a floating ad with the same
 * id.
 */
private const val HOME_CLOSED_BOTTOM_AD_IDS_SP_KEY = "home_closed_bottom_ad_ids_sp_key"

private const val TAG = "FloatingAdViewModel" //类简单日志tag

class FloatingAdViewModel : BaseViewModel() {
    /**
     * Each of these four events is written by one loader only; a posted null means that loader's
     * error handler ran.
     */
    val unRegisterData = SingleLiveEvent<FloatingAdData>()
    val unLoginData = SingleLiveEvent<FloatingAdData>()
    val normalUserData = SingleLiveEvent<FloatingAdData>()
    val floatingAdData = SingleLiveEvent<FloatingAdData>()
    fun getUnRegisteredData() {
        val homeService = RetrofitManager.getApiService(HomeApiService::class.java)
        request(homeService.getUnRegisterUserAdData(),
            error = {
                unRegisterData.postValue(null)
            },
            success = {
                when (val code = it.code
                ) {
                    200 -> {
                        // Null data or a null advertId falls back to -1, so a 200 response without
                        // an id throws like a non-200 one; e.g. data = null gives adId -1 and the
                        // throw.
                        val adId = it.data?.advertId ?: -1
                        if (adId < 0) {
                            throw NetworkErrorException()
                        }
                        unRegisterData.postValue(
                            FloatingAdData.fromHomeFloatingData(
                                it.data,
                                false,
                                "未注册"
                            )
                        )
                    }
                    else -> throw  NetworkErrorException()
                }
            }
        )
    }

    /**
     * Same flow as getUnRegisteredData, but for the not-logged-in ad, posting to unLoginData with
     * the label 未登录.
     */
    fun requestUnLoginData() {
        val homeService = RetrofitManager.getApiService(HomeApiService::class.java)
        request(homeService.getUnLoginUserAdData(),
            error = {
                unLoginData.postValue(null)
            },
            success = {
                when (val code = it.code
                ) {
                    200 -> {
                        val adId = it.data?.advertId ?: -1
                        if (adId < 0) {
                            throw NetworkErrorException()
                        }
                        unLoginData.postValue(
                            FloatingAdData.fromHomeFloatingData(
                                it.data,
                                false,
                                "未登录"
                            )
                        )
                    }
                    else -> throw  NetworkErrorException()
                }
            }
        )
    }

    fun getBottomAdData() {
        val homeService = RetrofitManager.getApiService(HomeApiService::class.java)
        homeService.getNormalUserAdData().let {
            // The intercept checks the advert id against closed bottom ids and throws for a closed
            // one, e.g. id 12 when the stored string is ",12"; a null id skips the check.
            request(it,
                intercept = { response ->
                    val adId = response.data?.advertId
                    if (adId != null && isClosedBottomAd(adId.toLong())) {
                        throw Exception()
                    }
                },
                error = {
                    normalUserData.postValue(null)
                },
                success = {
                    when (val code = it.code
                    ) {
                        200 -> {
                            val adId = it.data?.advertId ?: -1
                            if (adId < 0) {
                                throw NetworkErrorException()
                            }
                            normalUserData.postValue(
                                FloatingAdData.fromHomeFloatingData(
                                    it.data,
                                    true,
                                    "已登录"
                                )
                            )
                        }
                        else -> throw NetworkErrorException()
                    }
                }
            )
        }
    }

    fun requestFloatingAdData() {
        val homeService = RetrofitManager.getApiService(HomeApiService::class.java)
        // The intercept checks only the first detail's id, which matches the success branch, since
        // that also posts only the first detail.
        request(homeService.getFloatingAdData(),
            intercept = {
                //广告id 紧紧用来唯一标识广告
                it.details.firstOrNull()?.id?.let { it1 ->
                    if (isClosedFloatingAd(it1.toLong())) {
                        throw Exception()
                    }
                }
            },
            error = {
                floatingAdData.postValue(null)
            },
            success = {
                when (val code = it.meta.code
                ) {
                    200 -> {
                        // A null or empty details list throws like an error code; otherwise only
                        // the first entry becomes the posted data.
                        it.details?.takeIf { details -> details.isNotEmpty() }?.let {
                            floatingAdData.postValue(
                                FloatingAdData.fromIconDetails(
                                    it.firstOrNull(),
                                    true
                                )
                            )
                        } ?: kotlin.run {
                            throw NetworkErrorException()
                        }
                    }
                    else -> throw  NetworkErrorException()
                }
            }
        )
    }

    private fun isClosedBottomAd(adId: Long): Boolean {
        return isClosedAd(adId, HOME_CLOSED_BOTTOM_AD_IDS_SP_KEY)
    }

    /**
     * 判断指定id的广告是否已经是关闭状态
     */
    private fun isClosedAd(adId: Long, spKey: String): Boolean {
        // Ids are one comma-joined string, e.g. ",12,34" after closing 12 then 34; split gives "",
        // "12", "34", and whole-token matching means id 2 does not match 12.
        val idsStr = SpUtil.getString(spKey, "")
        if (idsStr.isNullOrBlank()) {
            return false
        }

        val ids = idsStr.split(",")
        return ids.contains(adId.toString())
    }

    private fun isClosedFloatingAd(adId: Long): Boolean {
        return isClosedAd(adId, HOME_CLOSED_FLOATING_AD_IDS_SP_KEY)
    }

    fun recordClosedBottomAd(adId: Long) { //放到子线程，sp存储
        recordClosedAd(adId, HOME_CLOSED_BOTTOM_AD_IDS_SP_KEY)
    }

    fun recordClosedFloatingAd(adId: Long) {
        recordClosedAd(adId, HOME_CLOSED_FLOATING_AD_IDS_SP_KEY)
    }

    /**
     * 记录用户关闭的广告id
     */
    private fun recordClosedAd(adId: Long, spKey: String) {
        // Negative ids are dropped, the same range the loaders reject through their -1 fallback.
        if (adId < 0) { //异常状态
            return
        }

        // The read and write run as a background task, so isClosedAd only sees the new id once
        // that task has run.
        AppThreadExecutor.getInstance().executeNormalTask {
            val idsStr = SpUtil.getString(spKey, "")
            // Appends without checking for the id already being present; an id closed twice is
            // stored twice, which isClosedAd still handles since one match suffices. A null stored
            // value counts as empty.
            SpUtil.putStringOnBackground(spKey, "${idsStr ?: ""},$adId")
        }
    }
}
