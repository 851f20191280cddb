/*
 * Fetches one page of small goods through ProductLiteApi and delivers it to a caller-supplied
 * HttpResultSubscriber.
 */
package com.heytap.store.product.productlite.data

import android.annotation.SuppressLint

import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.base.facade.HTStoreFacade
import com.heytap.store.product.productlite.api.ProductLiteApi


class ProductLiteRespository {

    /**
     * 获取产品列表
     */
    @SuppressLint("CheckResult")
    fun getProducts(
            listId: String,
            topSku: String,
            currentPage:Int = 1,
            pageSize: Int = 10,
            observer: HttpResultSubscriber<SmallGoods>
    ) {
        // Page values go out as strings, so the defaults send "1" and "10". The request runs on
        // the IO scheduler, and the observer is called on the Android main thread.
        api.getProductLiteListGoods(listId,topSku,currentPage.toString(),pageSize.toString())
                .map {
                    // only successful responses are passed on
                    if (it.code != 200) null else it
                }.subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(observer)
    }

    /**
     * Api
     */
    private val api by lazy {
        // Created on the first use in getProducts and kept for later calls.
        RetrofitManager.getApiService(ProductLiteApi::class.java)
    }
}
