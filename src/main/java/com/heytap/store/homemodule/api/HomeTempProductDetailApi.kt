/*
 * Books a product subscription with one form-encoded POST, returning the pb-parsed Operation as an
 * Observable.
 */
package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * skuId may be null and is then left out of the form, while type is always sent.
 */
interface HomeTempProductDetailApi {

    //预约
    @FormUrlEncoded
    @POST("/goods/v1/subscribes/goodsSubscribe")
    @ResponseFormat("pb")
    fun getGoodsSubscribe(@Field("skuId") skuId: String?, @Field("type") type : String):Observable<Operation>
}
