/*
 * Retrofit interface with one GET call that fetches group-buy info for a SKU, tagged with the "pb"
 * response format.
 */
package com.heytap.store.product.productdetail.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.product.businessbase.data.pb.PingouQuickInfo
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface ProductActivityApi {

    @ResponseFormat("pb")
    @GET("/orders/v1/pingou/pingouQuick")
    fun getGroupBuyData(@Query("skuId") skuId: String): Observable<PingouQuickInfo>

}
