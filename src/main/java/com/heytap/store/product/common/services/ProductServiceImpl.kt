/*
 * Implements the product service that other modules fetch by SERVICE_PATH through the router.
 * Search calls go to whatever ISearchService the router returns and do nothing when none is
 * registered. Category and product ids are read live from ProductDetailDataReport's shared fields.
 * Bar heights and the experiment id are kept in this instance until a setter changes them.
 */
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
        HTAliasRouter.getInstance().getService(ISearchService::class.java)?.clearSearchId()
    }

    override fun getSearchId(): String {
        // Falls back to an empty string when no search service is found or it returns null.
        return HTAliasRouter.getInstance().getService(ISearchService::class.java)?.getSearchId()
            ?: ""
    }

    override fun saveProductBrowseHistory(skuId: String) {
        HTAliasRouter.getInstance()
            .getService(ISearchService::class.java)?.saveSkuBrowserProviderSkuId(skuId)
    }

    override fun getFirstCategory(): String = ProductDetailDataReport.firstCategory

    override fun getSecondCategory(): String = ProductDetailDataReport.secondCategory

    override fun getProductId(): String = ProductDetailDataReport.skuId

    override fun getProductIdSpu(): String = ProductDetailDataReport.spuId
    /**
     * Starts at 0 until a caller sets it; like the other stored values it lives only in this
     * instance.
     */
    private var actionBarHeight: Int = 0
    override fun getActionBarHeight(): Int = actionBarHeight
    override fun setActionBarHeight(height: Int) { actionBarHeight = height }
    private var bottomTabHeight: Int = 0
    override fun getBottomTabHeight(): Int = bottomTabHeight
    override fun setBottomTabHeight(height: Int) { bottomTabHeight = height }
    private var experimentId: String = ""
    override fun getExperimentId(): String = experimentId
    override fun setExperimentId(id: String) {
        experimentId = id
        // Also copied into CommonConfig, so code reading that shared config sees the same id.
        CommonConfig.experimentId = id
    }


    /**
     * Nothing to set up: fields start at their defaults, and the search service is looked up on
     * each call.
     */
    override fun init(context: Context?) {

    }

}
