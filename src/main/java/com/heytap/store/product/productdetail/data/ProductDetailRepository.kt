/*
 * Loads product-detail data through Retrofit services and hands results to a DataCallaBack or
 * returns an Observable. ProductDetailRepository turns each detail response into a ProductEntity,
 * marking it sold out or giving it a redirect sku. When a redirect sku is present, it requests
 * again with that sku through the same callback. The top-level functions fetch comments and tags
 * together and fetch group-buy data. They also fetch recommendations split into groups of six, a
 * poster QR code carrying utm parameters read from SharedPreferences, and a cart count that
 * depends on login. The last one pushes a share result.
 */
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
import com.heytap.store.base.core.connectivity.NetworkMonitor
import com.heytap.store.base.core.http.GlobalParams
import com.heytap.store.base.core.util.RiskControlUtil
import com.heytap.store.base.core.util.SpUtil
import com.heytap.store.base.core.util.statistics.StatisticsUtil
import com.heytap.store.base.core.util.statistics.bean.UtmBean
import com.heytap.store.platform.tools.ContextGetterUtils
import com.heytap.store.platform.tools.GsonUtils
import com.heytap.store.product.common.utils.isLoginAsync
import com.heytap.store.product.productdetail.api.ProductActivityApi
import com.heytap.store.product.productdetail.api.ProductDetailShareApi
import com.heytap.store.product.productdetail.data.bean.EvaluationBean
import com.heytap.store.product.productdetail.utils.parseGroupBuy
import com.heytap.store.product.productdetail.utils.parseShoppingCartCount
import com.heytap.store.product_support.api.ProductRecommendApi
import com.heytap.store.product_support.data.RecommendProductCardInfoBean
import com.heytap.store.product_support.util.getSsoId
import com.heytap.store.product_support.util.productsPbToBean
import io.reactivex.Observable

class ProductDetailRepository {
    /**
     * Only the first getProductDetailData call on this instance sets this, so after a redirect it
     * still holds the sku the user opened.
     */
    private var originalSkuId = ""
    /**
     * handleReDirect sets this, and a later result that is not sold out then gets a redirect
     * label.
     */
    var isRedirect = false
    /**
     * Returns a sold-out entity with a message, a sold-out entity with a redirect sku, or a parsed
     * product; an exception thrown here makes the mapped Observable emit an error.
     */
    private fun parseProductDetail(referId: String?, data: ProductDetailResponseData): ProductEntity {
        val entity = ProductEntity()
        // This check comes before data.data is read, so this error response needs no payload.
        if (data.code != 200 && data.errorType == "10000") {
            entity.isSoldOut = true
            entity.errorMessage = data.errorMessage ?: ""
            return entity
        }
        val productDetailData = data.data
        //商品是否可见，0不可见 1可见
        val visible: Int? = productDetailData!!.visible
        //被重定向的skuId：存在表示商品不可见，且该skuId对应的商品有重定向的可售商品，可进行重定向
        val reDirectSkuId: Long? = productDetailData.visibleSkuId
        // Example: visible 0 with visibleSkuId 123 returns sold out with visibleSkuId 123, while
        // visible 1 or no visibleSkuId falls through.
        if ((visible == null || visible == 0) && reDirectSkuId != null) {
            entity.isSoldOut = true
            entity.visibleSkuId = reDirectSkuId
            return entity
        }
        // Reached only by responses that neither branch above caught.
        if (data.code != 200) throw NetworkErrorException() else {
            val productDetail = data.data as GoodsDetailForm
            entity.productDetailData = parsePbData2Bean(productDetail)
            // A null referId is stored as an empty string.
            entity.productDetailData?.orderParamsData?.referId = referId ?: ""
            entity.isSoldOut = false
        }
        return entity
    }

    /**
     * The new request keeps versionId but drops activId, cfId, productScene and referId, and
     * reuses the caller's callback so the caller gets the redirected product.
     */
    private fun handleReDirect(entity: ProductEntity, versionId: String?, callaBack: DataCallaBack<ProductEntity>) {
        isRedirect = true
        toast("您浏览的商品规格已下架，已为你推荐该商品的其他规格")
        getProductDetailData(entity.visibleSkuId.toString(), "", "", versionId, "", "", callaBack)
    }

    fun getProductDetailData(skuId: String, activId: String?, cfId: String?, versionId: String?, productScene: String?, referId: String?, callaBack: DataCallaBack<ProductEntity>) {
        if (originalSkuId.isEmpty()) {
            originalSkuId = skuId
        }
        // With a non-empty versionId, only skuId and versionId go to getCreditInfo and the other
        // arguments are not sent.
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
                // Only a visibleSkuId other than -1 starts a redirect; otherwise the sold-out
                // entity goes to onSuccess as it is.
                if (it.visibleSkuId != -1L) {
                    handleReDirect(it, versionId, callaBack)
                } else {
                    callaBack.onSuccess(it)
                }
            } else {
                if (isRedirect) {
                    // Example: the user opened sku 100 and was redirected, so redirect becomes
                    // "商详-100".
                    it.redirect = "商详-$originalSkuId"
                }
                callaBack.onSuccess(it)
            }
        }

    }


}

//获得商详评价
fun getEvaluation(spuId: Long?, callaBack: DataCallaBack<EvaluationBean>) {
    // zip emits once both calls have returned and fails if either fails; the first result gives
    // the comments and the second gives the tags.
    val observable = Observable.zip(
        RetrofitManager.getApiService(ProductDetailApi::class.java).getAccurateComments(spuId),
        RetrofitManager.getApiService(ProductDetailApi::class.java)
            .getGoodsCommentTags(spuId),
    ) { t1, t2 -> EvaluationBean(t1.data, t2.data) }

    observable.request(
        null,
        onError = {
            callaBack.onError(it)
        },
        onSuccess = {
            callaBack.onSuccess(it)
        }
    )
}

/**
 * 获取拼团数据
 */
fun getGroupBuyData(skuId: String): Observable<ProductDetailGroupBuyEntity> {
    // Nothing is subscribed here, so the request runs only when the caller subscribes.
    return RetrofitManager.getApiService(ProductActivityApi::class.java)
        .getGroupBuyData(skuId).map {
            return@map parseGroupBuy(it)
        }
}

/**
 * 商详相关商品
 */
fun getRecommendProductsData(
    skuId: String,
    callaBack: DataCallaBack<List<List<RecommendProductCardInfoBean>>>
) {
    val api = RetrofitManager.getApiService(ProductRecommendApi::class.java)
    // Empty when the network monitor has no info.
    val ipAddress = NetworkMonitor.getInstance().networkInfo?.ipAddress ?: ""
    // The arguments are positional and their meaning is set by ProductRecommendApi; chunked(6)
    // turns 14 products into groups of 6, 6 and 2.
    api.getNewRecommendProductsData(skuId,
            "rs_1727691",
            "商详-相关推荐",
            ipAddress,
            getSsoId(),
            "rs_1727691",
            "1",
            "18")
        .request(null, onError = {
            callaBack.onError(it)
        }, onSuccess = {
            // 按每组6个拆分
            val groups = it.productsPbToBean().chunked(6)
            callaBack.onSuccess(groups)
        })
}

/**
 * Reads the stored utm JSON asynchronously, builds the page query from it and then requests the QR
 * code; only success calls the callback, with "" when there is no image string.
 */
fun requestPosterQrCode(
    skuId: String,
    extra: String?,
    referId: String?,
    callaBack: DataCallaBack<String>
) {

    SpUtil.getStringAsync("statistics_utm", "", object : SpUtil.SpResultSubscriber<String>() {
        override fun onSuccess(utmJson: String) {
            var utmSource = ""
            // An empty stored value, which is also the default, leaves utmSource empty.
            if (utmJson.isNotEmpty()) {
                val utmBean = GsonUtils.fromJson(
                    utmJson,
                    UtmBean::class.java
                )
                utmSource = utmBean.latest_utm_source
            }

            //带上utm的参数
            val utmParams: String = (("utm_campaign=" + (if (referId != null) "tuijianfanli" else "sxbiaoti"))
                    + "&utm_medium=" + utmSource + "&utm_source=share_" + GlobalParams.CHANNEL
                    + "&utm_term=" + StatisticsUtil.getDistinctId()
                    )

            // Example: skuId "100" with referId "r1" gives
            // "skuId=100&referer=r1&utm_campaign=tuijianfanli&utm_medium=…".
            val url = "skuId=" + skuId + "&referer=" + referId + "&" + utmParams

            val observable =
                RetrofitManager.getApiService(ProductDetailApi::class.java)
                    .getPosterQrCode(
                        "pages/product/index",
                        url
                    )
            observable.request(
                onSuccess = {
                    callaBack.onSuccess(it.imageStr ?: "")
                }
            )
        }

    })

}

/**
 * 获取购物车数字
 */
private fun getCardCount(token: String?, back: DataCallaBack<Int>) {
    // A missing token is sent as an empty string.
    val observable =
        RetrofitManager.getApiService(ProductDetailApi::class.java)
            .getCartCount(token ?: "")
    observable.request(
        onSuccess = {
            back.onSuccess(parseShoppingCartCount(it))
        },
    )
}

/**
 * Reports the cart count, requesting it only on the token path and first asking RiskControlUtil
 * for a token.
 */
fun getCartCount(callaBack: DataCallaBack<Int>) {
    // The second lambda reports 0 without any request.
    isLoginAsync(
        false,
        {
            RiskControlUtil.getToken(ContextGetterUtils.getApp(),
                object : RiskControlUtil.IRiskResultCallback {
                    // The count is still requested, without a token, when getting the token fails.
                    override fun onFail(i: Int, message: String) {
                        getCardCount(null, callaBack)
                    }

                    override fun onSuccess(token: String) {
                        getCardCount(token, callaBack)
                    }

                })
        },
        {
            callaBack.onSuccess(0)
        }
    )
}



/**
 * 推送分享结果
 */
fun pushShareResultApi() {


    // The result is ignored and the onSuccess handler is empty.
    RetrofitManager.getApiService(ProductDetailShareApi::class.java)
        .pushShareResult()
        .request(
            onSuccess = {})
}
