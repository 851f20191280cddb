package com.heytap.store.product.productdetail.data

import android.accounts.NetworkErrorException
import com.heytap.network.RetrofitManager
import com.heytap.store.base.core.util.request
import com.heytap.store.product.businessbase.data.newdata.GoodsDetailForm
import com.heytap.store.product.businessbase.data.newdata.ProductDetailResponseData
import com.heytap.store.product.common.utils.toast
import com.heytap.store.product.productdetail.api.ProductDetailApi
import com.heytap.store.product.productdetail.utils.notEmptyHashMapOf
import com.heytap.store.product.productdetail.utils.parsePbData2Bean

class ProductDetailRepository {
    /**
     * Only the first call sets this, so it keeps the sku first asked for across redirects.
     */
    private var originalSkuId = ""
    var isRedirect = false
    private fun parseProductDetail(referId: String?, data: ProductDetailResponseData): ProductEntity {
        val entity = ProductEntity()
        // This error type means sold out, not a failure. It is checked before data.data is read.
        if (data.code != 200 && data.errorType == "10000") {
            entity.isSoldOut = true
            entity.errorMessage = data.errorMessage
            return entity
        }
        val productDetailData = data.data
        //商品是否可见，0不可见 1可见
        val visible: Int? = productDetailData!!.visible
        //被重定向的skuId：存在表示商品不可见，且该skuId对应的商品有重定向的可售商品，可进行重定向
        val reDirectSkuId: Long? = productDetailData.visibleSkuId
        // An invisible product with a redirect sku is returned as sold out, carrying that sku.
        if ((visible == null || visible == 0) && reDirectSkuId != null) {
            entity.isSoldOut = true
            entity.visibleSkuId = reDirectSkuId
            return entity
        }
        // Any other non-200 code throws, which reaches callaBack.onError.
        if (data.code != 200) throw NetworkErrorException() else {
            val productDetail = data.data as GoodsDetailForm
            entity.productDetailData = parsePbData2Bean(productDetail)
            entity.productDetailData?.orderParamsData?.referId = referId ?: ""
            entity.isSoldOut = false
        }
        return entity
    }

    private fun handleReDirect(entity: ProductEntity, versionId: String?, callaBack: DataCallaBack<ProductEntity>) {
        isRedirect = true
        toast("您浏览的商品规格已下架，已为你推荐该商品的其他规格")
        // The redirected request keeps versionId but drops the activity, cf, scene and refer ids.
        getProductDetailData(entity.visibleSkuId.toString(), "", "", versionId, "", "", callaBack)
    }

    fun getProductDetailData(skuId: String, activId: String?, cfId: String?, versionId: String?, productScene: String?, referId: String?, callaBack: DataCallaBack<ProductEntity>) {
        if (originalSkuId.isEmpty()) {
            originalSkuId = skuId
        }
        // With a versionId the credit API is used with only skuId and versionId.
        val observable = if (versionId.isNullOrEmpty()) {
            val params = notEmptyHashMapOf(
                "skuId" to skuId,
                "secKillRoundId" to activId,
                "cfId" to cfId,
                "streamCode" to productScene,
                "referId" to referId
            )
            RetrofitManager.getApiService(ProductDetailApi::class.java)
                    .getGoodsInfo(params)
        } else {
            RetrofitManager.getApiService(ProductDetailApi::class.java).getCreditInfo(skuId, versionId)
        }.map { data -> parseProductDetail(referId, data) }
        observable.request(null, error = { error -> callaBack.onError(error) }) {
            if (it.isSoldOut) {
                // -1 marks no redirect target. A plain sold-out result still goes to onSuccess.
                if (it.visibleSkuId != -1L) {
                    handleReDirect(it, versionId, callaBack)
                } else {
                    callaBack.onSuccess(it)
                }
            } else {
                if (isRedirect) {
                    // This tags the result with the first sku requested, e.g. "商详-123".
                    it.redirect = "商详-$originalSkuId"
                }
                callaBack.onSuccess(it)
            }
        }

    }


}
