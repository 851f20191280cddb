package com.heytap.store.product_support.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product.businessbase.data.pb.Operation
import com.heytap.store.product.businessbase.data.pb.OrderCartInsertForm
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The store's order endpoints used by the order buttons.
 */
interface ProductOrderApi {

    /** Puts goods in the cart; quickbuy=1 makes it a buy-now cart. */
    @FormUrlEncoded
    @POST("/order/app/cart/insert")
    @ResponseFormat("pb")
    fun addBuy(@FieldMap params: Map<String, String>): Observable<OrderCartInsertForm>

    /** Pays the deposit of a pre-sale product. */
    @FormUrlEncoded
    @POST("/order/app/presell/downPay")
    @ResponseFormat("pb")
    fun downPay(@FieldMap params: Map<String, String>): Observable<Operation>

    /** Reserves a product: type "1" on-sale reminder, "2" arrival notice. */
    @FormUrlEncoded
    @POST("/goods/v1/subscribes/goodsSubscribe")
    @ResponseFormat("pb")
    fun subscribe(@Field("skuId") skuId: String, @Field("type") type: String): Observable<Operation>
}
