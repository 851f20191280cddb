package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

/** The answer to the share-rebate query of a product. */
@Keep
data class ProductDetailRecommendReBateResponse(
    val code: Int? = null,
    val data: ShareInfoVO? = null
)

/** The answer to the RSA key query; the first entry's remark is the public key. */
@Keep
data class RSA(
    val code: Int? = null,
    val data: List<RSAData>? = null
)

/** The answer to a navigation (advert) query of the product page, e.g. the gallery pendant. */
@Keep
data class ProductDetailNavResponse(
    val code: Int? = null,
    val data: NavigationData? = null
)

/** The answer to the expected delivery query. */
@Keep
data class SkuExceptedDeliveryBean(
    val code: Int? = null,
    val data: SkuExceptedDelivery? = null
)

/** One comment tag of a product, with how many comments carry it. */
@Keep
data class TagDto(
    var tagId: Long? = null,
    var tagName: String? = null,
    var count: Int? = null
)

/** One switch of the product page's configuration. */
@Keep
data class HomeConfigDetailBean(
    var id: String? = null,
    var title: String? = null,
    var switchValue: Boolean? = null
)
