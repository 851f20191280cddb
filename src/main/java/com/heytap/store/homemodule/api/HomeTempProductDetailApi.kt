package com.heytap.store.homemodule.api

import com.heytap.network.http.ResponseFormat
import com.heytap.store.homemodule.data.protobuf.Operation
import gb.l_2
import ud.c_2
import ud.e
import ud.o_2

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
