/*
 * Serves home-page coupon lists and coupon claims, answering through IHomeCouponCallback objects
 * that callers register and that are looked up by their getCouponListId. getCouponList answers
 * from couponCache when it reports unexpired data for the given timestamp. Otherwise it clears the
 * entry and fetches the list over RxJava, with network work on the io scheduler and results on the
 * main thread. getCoupon claims one coupon and, on success or on some error types, updates the
 * matching cached HomeCouponData in place, so a later cache hit shows the new button state.
 */
package com.heytap.store.homemodule.viewmodel

import androidx.lifecycle.ViewModel
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.homemodule.api.HomeCouponApiService
import com.heytap.store.homemodule.data.coupon.CouponCacheMap
import com.heytap.store.homemodule.data.coupon.HomeCouponData
import com.heytap.store.homemodule.data.coupon.HomeGetCouponListResponse
import com.heytap.store.homemodule.data.coupon.HomeGetCouponResult
import com.heytap.store.homemodule.data.protobuf.CouponsResult
import com.heytap.store.homemodule.listener.IHomeCouponCallback
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.sdk.R
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * description : 首页优惠券 viewModel
 */
internal class HomeCouponViewModel : ViewModel() {

    /**
     * 外部传递的网络回调对象 (统一管理对象)
     */
    private val callbacks: MutableSet<IHomeCouponCallback> = LinkedHashSet()

    /**
     * 优惠券列表缓存, key 为 couponListId
     * 按时间戳判断缓存是否有效
     */
    internal val couponCache = CouponCacheMap<MutableList<HomeCouponData>>()

    private val TAG = HomeCouponViewModel::class.java.simpleName

    /**
     * 查找对应的接口回调
     * @param couponListId optional
     */
    private fun findCorrespondingCallback(couponListId: String?): IHomeCouponCallback? {
        // The set keeps insertion order, so when several callbacks share a list id the earliest
        // registered one wins; with none, the response is dropped silently.
        return callbacks.firstOrNull { it.getCouponListId() == couponListId }
    }

    /**
     * 优化获取优惠券的数据
     * @param couponListId String
     * @param timeStamp Long
     */
    fun getCouponList(couponListId: String, timeStamp: Long) {
        if (couponCache.hasUnExpiredData(couponListId, timeStamp)) {
            // A cache hit still answers through the callback rather than a return value; orEmpty
            // turns a null entry into an empty list.
            findCorrespondingCallback(couponListId)?.onResponseCouponList(couponCache[couponListId].orEmpty())
        } else {
            // Clearing first means a failed fetch leaves no stale list behind for this id.
            couponCache.remove(couponListId)
            //无缓存或者缓存时间因错了, 重新请求数据
            getCouponListImpl(couponListId, timeStamp)
        }
    }

    /**
     * 实际获取列表数据 网络请求
     * @param code String 优惠券列表id
     * @param timeStamp Long 缓存时间戳
     */
    private fun getCouponListImpl(code: String, timeStamp: Long) {
        RetrofitManager.getApiService(HomeCouponApiService::class.java)
            .getCouponList(code)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object :
                HttpResultSubscriber<HomeGetCouponListResponse>() {
                override fun onSuccess(response: HomeGetCouponListResponse) {
                    val homeCouponDataList: MutableList<HomeCouponData> = ArrayList()
                    // A null data field yields an empty list, which is cached and delivered like
                    // any other result.
                    response.data?.forEach { item -> homeCouponDataList.add(HomeCouponData.fromCouponInfo(code, item)) }

                    // Cached with the caller's timeStamp, which later calls pass to
                    // hasUnExpiredData.
                    couponCache.put(couponListId = code, timeStamp = timeStamp, couponData = homeCouponDataList)
                    findCorrespondingCallback(code)?.onResponseCouponList(homeCouponDataList)
                }

                override fun onFailure(e: Throwable?) {
                    // Failure delivers null, distinct from an empty list, and caches nothing.
                    findCorrespondingCallback(code)?.onResponseCouponList(null)
                }
            })
    }

    /**
     * 获取优惠券的接口
     * @param token String
     * @param code String 优惠券code
     * @param couponsActivityId Long 券批次id
     * @param couponMid String 券模板id
     */
    fun getCoupon(
        token: String,
        code: String,
        couponsActivityId: Long,
        couponMid: String
    ) {
        // The callback and cache entry are looked up by code, so code must equal the couponListId
        // used in getCouponList for either to be found.
        RetrofitManager.getApiService(HomeCouponApiService::class.java)
            .getCoupon(
                token = token,
                code = code,
                couponsActivityId = couponsActivityId,
                couponMid = couponMid
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : HttpResultSubscriber<CouponsResult>() {
                override fun onFailure(throwable: Throwable?) {
                    super.onFailure(throwable)
                    findCorrespondingCallback(code)?.onResponseGetCoupon(null)
                }

                override fun onSuccess(t: CouponsResult) {
                    val couponList: HomeGetCouponResult = HomeGetCouponResult.fromGetCouponResponse(t, code, couponsActivityId)

                    // Only the first cached coupon with the same couponsActivityId is changed; if
                    // the list is not cached, only the callback runs.
                    couponCache[code]?.firstOrNull { it.couponActivityId == couponsActivityId }?.let { couponData ->
                        if (couponList.success) {
                            couponData.actionDisable = false
                            couponData.action = ContextGetterUtils.getApp().resources.getString(R.string.pf_home_coupon_action_goto)
                            couponData.got = true
                            couponData.goToLink = true
                        } else {
                            when (couponList.errorTypeLocal) {
                                // Error types 1 and 7 disable the button with the out-of-stock
                                // text; 5 is treated like a success but with the received text;
                                // other types leave the entry as it was.
                                1, 7 -> {
                                    couponData.actionDisable = true
                                    couponData.action = ContextGetterUtils.getApp().resources.getString(R.string.pf_home_coupon_action_out_of_stock)
                                    couponData.got = false
                                }

                                5 -> {
                                    couponData.actionDisable = false
                                    couponData.action = ContextGetterUtils.getApp().resources.getString(R.string.pf_home_coupon_action_received)
                                    couponData.got = true
                                    couponData.goToLink = true
                                }

                                else -> {

                                }
                            }
                        }

                    }
                    // The callback runs after the cache update, so it sees the changed entry.
                    findCorrespondingCallback(code)?.onResponseGetCoupon(responseGetCoupon = couponList)
                }
            })
    }

    /**
     * 注册回调
     * @param callback IHomeCouponCallback
     */
    fun registerCallback(callback: IHomeCouponCallback) {
        // Adding the same object twice has no effect; the set keeps a reference until
        // unregisterCallback removes it.
        callbacks.add(callback)
    }


    /**
     * 注销回调
     * @param callback IHomeCouponCallback
     */
    fun unregisterCallback(callback: IHomeCouponCallback) {
        callbacks.remove(callback)
    }
}
