package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.coupon.HomeGetCouponListResponse
import com.heytap.store.homemodule.data.protobuf.CouponsResult
import io.reactivex.Observable as l_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e
import retrofit2.http.GET as f_2
import retrofit2.http.Header as i_2
import retrofit2.http.POST as o_2
import retrofit2.http.Query as t_2

/**
 * The list is read as json, while claiming a coupon is read as "pb". The two calls therefore map
 * to different result types.
 */
interface HomeCouponApiService {
    //获取目的券优惠券列表
    @f_2("/users/web/couponsCenter/getPurposeCouponsApp")
    @ResponseFormat("json")
    fun getCouponList(@t_2("code") code: String): l_2<HomeGetCouponListResponse>

    //领取优惠券
    @e
    @o_2("/users/v1/couponsCenter/drawPurposeCoupons")
    @ResponseFormat("pb")
    fun getCoupon(
        @i_2("constToken") token: String,
        @c_2("code") code: String,
        @c_2("couponsActivityId") couponsActivityId: Long,
        @c_2("couponMid") couponMid: String,
    ): l_2<CouponsResult>

}
