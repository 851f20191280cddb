/*
 * Offers entry points for a normal order, a deposit order and a goods reservation. Each takes a
 * parameter map, or a sku and type, plus a subscriber for the result.
 */
package com.heytap.store.product.productlite.data

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.product.businessbase.data.pb.Operation
import com.heytap.store.product.businessbase.data.pb.OrderCartInsertForm
import com.heytap.store.product.productdetail.api.ProductDetailApi

class ProductCreateOrderRespository {
    /**
     * 普通订单下单
     */
    fun buyOrder(map: Map<String, String>, subscriber: HttpResultSubscriber<OrderCartInsertForm>) {

    }


    /**
     * 下定单下单
     */
    fun buyOrderDownpay(
            map: Map<String, String>,
            subscriber: HttpResultSubscriber<OrderCartInsertForm>
    ) {

    }

    /**
     * 商品预定
     */
    fun getGoodsSubscribe(
        skuid: String,
        type: String,
        subscriber: HttpResultSubscriber<Operation>
    ) {

    }

    /**
     * Built by RetrofitManager only on its first read, then reused by this instance.
     */
    private val productDetailApi by lazy {
        RetrofitManager.getApiService(ProductDetailApi::class.java)
    }
}
