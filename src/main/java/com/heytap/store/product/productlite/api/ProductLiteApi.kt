package com.heytap.store.product.productlite.api

import com.heytap.store.product.productlite.data.SmallGoods

import io.reactivex.Observable as l_2

import retrofit2.http.GET as f_2
import retrofit2.http.Query as t_2

/**
 * All four query values are strings, so callers must convert page numbers first.
 */
interface ProductLiteApi {
    /**
     * 获取商品详情
     */
    @f_2("/goods-detail/v4/smallGoodsDetail")
    fun getProductLiteListGoods(
        @t_2("groupId") code: String,
        @t_2("topsku") topSku: String,
        @t_2("currentPage") currentPage: String,
        @t_2("pageSize") pageSize: String
    ): l_2<SmallGoods>
}
