package com.heytap.store.product.common.services

import android.content.Context

import com.heytap.store.platform.htrouter.facade.annotations.Route
import com.heytap.store.platform.htrouter.launcher.business.HTAliasRouter
import com.heytap.store.product.businessbase.data.CommonConfig
import com.heytap.store.product.common.const_.SERVICE_PATH
import com.heytap.store.product.productdetail.utils.ProductDetailDataReport
import com.heytap.store.product.service.IProductService
import com.heytap.store.product.service.ISearchService

@Route(path = SERVICE_PATH)
class ProductServiceImpl : IProductService {
    override fun clearSearchId() {
        // Does nothing when no ISearchService is registered. Saving browse history behaves the
        // same way.
        HTAliasRouter.getInstance().getService(ISearchService::class.java)?.clearSearchId()
    }

    override fun getSearchId(): String {
        // Returns an empty string when the search service is absent.
        return HTAliasRouter.getInstance().getService(ISearchService::class.java)?.getSearchId()
            ?: ""
    }

    override fun saveProductBrowseHistory(skuId: String) {
        HTAliasRouter.getInstance()
            .getService(ISearchService::class.java)?.saveSkuBrowserProviderSkuId(skuId)
    }

    /**
     * These getters read ProductDetailDataReport on every access.
     */
    override val firstCategory: String
        get() = ProductDetailDataReport.firstCategory

    override val secondCategory: String
        get() = ProductDetailDataReport.secondCategory

    override val productId: String
        get() = ProductDetailDataReport.skuId

    override val productIdSpu: String
        get() = ProductDetailDataReport.spuId
    override var actionBarHeight: Int = 0
    override var bottomTabHeight: Int = 0
    /**
     * Each assignment is forwarded to CommonConfig. The initial empty value bypasses the setter,
     * so it is never forwarded.
     */
    override var experimentId: String = ""
        set(value) {
            field = value
            CommonConfig.setExperimentId(field)
        }


    override fun init(context: Context?) {

    }

}
