/*
 * Fetches a product's subscription status by sku id and type through Retrofit, running the request
 * on the IO scheduler and delivering the Operation result to the caller's subscriber on the main
 * thread.
 */
package com.heytap.store.homemodule.model

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.homemodule.api.HomeTempProductDetailApi
import com.heytap.store.homemodule.data.protobuf.Operation

object HomeProductModel {

  //获取商品关注状态
  fun getGoodsSubscribe(skuid: String, type: String, subscriber: HttpResultSubscriber<Operation>) {
    RetrofitManager.getApiService(HomeTempProductDetailApi::class.java)
      .getGoodsSubscribe(skuid, type)
      .subscribeOn(io.reactivex.schedulers.Schedulers.io())
      .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
      .subscribe(subscriber)
  }
}
