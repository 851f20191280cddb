package com.heytap.store.product.productdetail.api

import com.heytap.store.product.businessbase.data.pb.Operation
import io.reactivex.Observable
import retrofit2.http.GET

/**
 * @description: 商品详情分享聚合接口
 */
interface ProductDetailShareApi {
    /**
     * 完成任务
     */
    @GET("/users/vi/creditsTask/pushTask?marking=daily_sharegoods")
    fun pushShareResult(): Observable<Operation>
}
