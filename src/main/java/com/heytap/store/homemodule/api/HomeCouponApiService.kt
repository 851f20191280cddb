/*
 * Two coupon calls: getCouponList fetches a coupon list for a code as json, and getCoupon claims
 * one with a form-encoded POST whose result is parsed as pb.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.coupon.HomeGetCouponListResponse
import com.heytap.store.homemodule.data.protobuf.CouponsResult
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * getCoupon puts the token in the constToken header rather than the form, and since all its
 * arguments are non-null every form field is sent.
 */
interface HomeCouponApiService {
    //获取目的券优惠券列表
    @GET("/users/web/couponsCenter/getPurposeCouponsApp")
    @ResponseFormat("json")
    fun getCouponList(@Query("code") code: String): Observable<HomeGetCouponListResponse>

    //领取优惠券
    @FormUrlEncoded
    @POST("/users/v1/couponsCenter/drawPurposeCoupons")
    @ResponseFormat("pb")
    fun getCoupon(
        @Header("constToken") token: String,
        @Field("code") code: String,
        @Field("couponsActivityId") couponsActivityId: Long,
        @Field("couponMid") couponMid: String,
    ): Observable<CouponsResult>

}
