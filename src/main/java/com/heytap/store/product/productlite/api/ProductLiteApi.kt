/*
 * Declares the Retrofit endpoint for the small-goods list. It sends the group id, top sku and
 * paging values as string query parameters and returns an RxJava Observable of SmallGoods.
 */
package com.heytap.store.product.productlite.api

import com.heytap.store.product.productlite.data.SmallGoods

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface ProductLiteApi {
    /**
     * 获取商品详情
     */
    @GET("/goods-detail/v4/smallGoodsDetail")
    fun getProductLiteListGoods(
        @Query("groupId") code: String,
        @Query("topsku") topSku: String,
        @Query("currentPage") currentPage: String,
        @Query("pageSize") pageSize: String
    ): Observable<SmallGoods>
}
