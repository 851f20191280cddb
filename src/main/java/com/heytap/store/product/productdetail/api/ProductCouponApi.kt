/*
 * Retrofit interface for coupon calls: claiming a coupon, listing the coupons offered for a SKU,
 * and reading payment entry info for a source; every call here is tagged with the "pb" response
 * format.
 */
package com.heytap.store.product.productdetail.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product.businessbase.data.pb.GoodsCouponsForm
import com.heytap.store.product.businessbase.data.pb.HeytapPayEntryInfo
import com.heytap.store.product.businessbase.data.pb.Operation
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface ProductCouponApi {

    /**
     * Form-encoded POST: the token goes as the constToken header while the activity id and coupon
     * id go as fields in the form body.
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/users/v1/coupons/v2/drawCoupons")
    fun getCoupons(
        @Header("constToken") token: String,
        @Field("couponsActivityId") couponsActivityId: String,
        @Field("couponMid") couponMid: String
    ): Observable<Operation>

    @ResponseFormat("pb")
    @GET("/users/v1/coupons/getShopInfoCoupons")
    fun getShopInfoCoupons(@Query("skuId") skuId: String): Observable<GoodsCouponsForm>

    @ResponseFormat("pb")
    @GET("/payments/v1/payments/heytappay/entry-info")
    fun getHeyTapPayInfo(@Query("sourceFrom") sourceFrom: String): Observable<HeytapPayEntryInfo>

}
