/*
 * Loads one page at a time of a product list chosen by list id and an optional top SKU. Each page
 * goes to productList, and each failure goes to error. Every response, success or failure, records
 * the requested page in currentPage and updates isHaveMore, which the caller reads to decide
 * whether to request the next page. On success the response's tracking data is kept here and also
 * copied to ProductLiteStatisticsUtils for statistics code. productList holds only the latest
 * page, not all pages combined.
 */
package com.heytap.store.product.productlite.viewmodel

import androidx.lifecycle.MutableLiveData
import com.heytap.store.base.core.http.HttpResultSubscriber
import com.heytap.store.platform.mvvm.BaseViewModel
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.productlite.data.ProductLiteRespository
import com.heytap.store.product.productlite.data.SmallGoods
import com.heytap.store.product.productlite.data.TrackData
import com.heytap.store.product.productlite.util.ProductLiteStatisticsUtils

/**
 * description  商品列表相关VM
 *
 */
class ProductLiteListViewModel : BaseViewModel() {
    private val respository by lazy {
        ProductLiteRespository()
    }

    /**
     * 商品列表
     */
    val productList : MutableLiveData<List<GoodsDetailForm>> by lazy {
        MutableLiveData<List<GoodsDetailForm>>()
    }

    /**
     * 是否有加载更多
     */
    var isHaveMore = false

    /**
     * 请求失败
     */
    val error :MutableLiveData<Throwable> by lazy {
        MutableLiveData<Throwable>()
    }

    /**
     * 当前显示页数
     */
    var currentPage = 1

    /**
     * 统计用埋点数据对象
     */
    var trackData : TrackData? = null

    /**
     * 获取指定商品列表数据
     */
    fun getProductList(listId: String, topSku: String, page: Int = 1) {
        respository.getProducts(
            listId,
            topSku,
            page,
            observer = object : HttpResultSubscriber<SmallGoods>() {
                override fun onFailure(e: Throwable?) {
                    super.onFailure(e)
                    // A failed page also stops paging, so a page-3 failure leaves currentPage at 3
                    // and isHaveMore false.
                    currentPage = page
                    isHaveMore = false
                    error.value = e
                }

                override fun onSuccess(goods: SmallGoods?) {
                    currentPage = page
                    // Overwritten even when the response has no tracking data, which clears any
                    // earlier value to null.
                    trackData = goods?.data?.trackData
                    ProductLiteStatisticsUtils.trackData = trackData
                    val data = goods?.data?.smallGoodsDetailForms
                    if (data == null) {
                        // Publishing an empty list instead of keeping the old value makes
                        // observers drop what they showed before.
                        productList.value = listOf()
                        isHaveMore = false
                        return
                    }
                    // a full page of 10 means more pages may follow
                    isHaveMore = data.size == 10
                    // For example, 10 items sets isHaveMore to true and 7 sets it to false, and a
                    // last page of exactly 10 items still reports more.
                    productList.value = data
                }
            })
    }
}
