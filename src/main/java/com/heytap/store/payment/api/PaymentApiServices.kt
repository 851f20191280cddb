/*
 * Declares Retrofit endpoints, each returning an RxJava Observable, for the payment flow: status
 * queries, prepay, payment-method lists, success-page data and per-channel synchronous
 * notifications. Most methods carry @ResponseFormat("pb"), and some add an is_encryption header,
 * which the networking layer reads.
 */
package com.heytap.store.payment.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.payment.data.Icons
import com.heytap.store.payment.data.NewPaymentListResponse
import com.heytap.store.payment.data.Operation
import com.heytap.store.payment.data.PaySuccess
import com.heytap.store.payment.data.PaySuccessMoreLink
import com.heytap.store.payment.data.Products
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface PaymentApiServices {

    @ResponseFormat("pb")
    @GET("/payments/v1/payments/query")
    fun checkPay(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<Operation>

    /**
     * FormUrlEncoded with FieldMap sends the map entries as form fields in the POST body, not as
     * query parameters.
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/payments/v1/payments/prepay")
    fun getPrepayOrder(@FieldMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<Operation>

    /**
     * The leading slash makes Retrofit resolve this path from the host root and drop any path on
     * the base URL.
     */
    @ResponseFormat("pb")
    @Headers("is_encryption: true")
    @GET("/payments/v1/payments/new/paymentLists")
    fun getPaymentLists(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<NewPaymentListResponse>

    /**
     * Same endpoint as getPaymentLists but without the leading slash, so Retrofit appends it to
     * the base URL's path.
     */
    @ResponseFormat("pb")
    @Headers("is_encryption: true")
    @GET("payments/v1/payments/new/paymentLists")
    fun getPaymentTestEvnLists(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<NewPaymentListResponse>

    @ResponseFormat("pb")
    @GET("/payments/v1/payments/order/successMoreLink")
    fun getApiPayMoreLink(@QueryMap map: Map<String, @JvmSuppressWildcards Any>?): Observable<PaySuccessMoreLink>

    /**
     * No ResponseFormat here and a String result; Retrofit leaves out the serial parameter when it
     * is null.
     */
    @GET("payments/web/payments/clickTieButton")
    fun clickTieButton(@Query("serial") serial: String?): Observable<String>

    /**
     * Unlike the earlier query methods, the map is non-null here.
     */
    @ResponseFormat("pb")
    @GET("/payments/v1/payments/order/success")
    @Headers("is_encryption: true")
    fun paySuccess(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<PaySuccess>

    @ResponseFormat("pb")
    @GET("/goods/v1/products/010009")
    fun paySuccessAd(@QueryMap map: Map<String, @JvmSuppressWildcards Any>): Observable<Products>

    /**
     * Takes no parameters; the whole request is fixed by the path.
     */
    @ResponseFormat("pb")
    @GET("/configs/v1/icons/010011")
    fun getOrderLink(): Observable<Icons>

    /**
     * 支付宝 同步回调
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/payments/v1/payments/alipay/sync/notify")
    fun notifyAlipay(@Field("notifyParams") notifyParams: String): Observable<Operation>

    /**
     * 银联 同步回调
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/payments/v1/payments/unionpay/sync/notify")
    fun notifyUnionPay(@Field("notifyParams") notifyParams: String): Observable<Operation>

    /**
     * 欢太pay 同步回调
     */
    @ResponseFormat("pb")
    @FormUrlEncoded
    @POST("/payments/v1/payments/heytappay/sync/notify")
    fun notifyHeytapPay(@Field("notifyParams") notifyParams: String): Observable<Operation>

    /**
     * 依照channel查询支付是否成功
     */
    @ResponseFormat("pb")
    @GET("/payments/v1/payments/paySuccess/query")
    fun queryChannel(@Query("channel") channel: String): Observable<Operation>
}
