package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import io.reactivex.Observable as l_2
import retrofit2.http.Field as c_2
import retrofit2.http.FormUrlEncoded as e
import retrofit2.http.POST as o_2

/**
 * skuId may be null, but type is always required. The result comes back in the "pb" format.
 */
interface HomeTempProductDetailApi {

    //预约
    @e
    @o_2("/goods/v1/subscribes/goodsSubscribe")
    @ResponseFormat("pb")
    fun getGoodsSubscribe(@c_2("skuId") skuId: String?, @c_2("type") type : String):l_2<Operation>
}
