/*
 * Holds the card model for one recommended product and a top-level function that fetches a page of
 * them. getRecommendData gets the ProductRecommendApi service from RetrofitManager and passes its
 * arguments straight to getRecommendProducts, with isProductDetail sent as pageIdNeedCount. It
 * maps the decoded Products answer in one step: a status code other than 200 ends the stream with
 * an error, and any other answer goes through productsPbToBean into a list of
 * RecommendProductCardInfoBean.
 */
package com.heytap.store.product_support.data

import com.heytap.store.product.businessbase.data.PlaceholderLabel
import com.heytap.store.product.businessbase.data.GoodsActivityInfo
import com.heytap.store.product_support.data.protobuf.VipDiscounts

/**
 * One recommended product card: what it shows (picture, name, price parts, labels) and the
 * recommendation trace its reports carry.
 */
data class RecommendProductCardInfoBean(
    var skuId: Long = -1L,
    var title: String = "",
    var picUrl: String = "",
    var link: String = "",
    var nameLabel: String = "",
    var heytapInfo: String = "",
    var leftPrice: String? = null,
    var rightPrice: String? = null,
    var prefix: String? = null,
    var suffix: String? = null,
    var vipDiscounts: VipDiscounts? = null,
    var activityList: List<GoodsActivityInfo>? = null,
    var placeholderLabel: PlaceholderLabel? = null,
    var transparent: String = "",
    var weight: String = "",
    var sceneId: String = "",
    var expId: String = "",
    var strategyId: String = "",
    var retrieveId: String = "",
    var logId: String = "",
    var isRecommendation: String = ""
)

/**
 * A page of recommended products for [showArea]/[linkCode] (see ProductRecommendApi); an answer
 * whose code is not 200 is an error.
 */
fun getRecommendData(
    showArea: String,
    linkCode: String,
    recommendSwitch: String,
    pageNum: String,
    pageSize: String,
    skuId: String?,
    sourceType: String?,
    moduleName: String?,
    moduleCode: String?,
    ssoid: String,
    ip: String,
    identityDistinct: String?,
    labelSwitch: String?,
    isProductDetail: Boolean
): io.reactivex.Observable<List<RecommendProductCardInfoBean>> =
    com.heytap.network.RetrofitManager.getApiService(com.heytap.store.product_support.api.ProductRecommendApi::class.java)
        .getRecommendProducts(showArea, linkCode, recommendSwitch, pageNum, pageSize, skuId, sourceType, moduleName,
            moduleCode, ssoid, ip, identityDistinct, labelSwitch, isProductDetail)
        .map {
            // A missing meta or code also fails this test, because null is not 200. Throwing
            // inside map makes the Observable emit onError with a ConnectException whose message
            // carries the code, for example "recommend code = 500" or "recommend code = null".
            if (it.meta?.code != 200) throw java.net.ConnectException("recommend code = ${it.meta?.code}")
            // Only reached on code 200.
            com.heytap.store.product_support.util.productsPbToBean(it)
        }
