package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 *描述:配件商品
 */
@Keep
data class AdditionGoodsInfo(
    val goodsSkuId: Long? = null,
    val name: String? = null,
    val packageName: String? = null,
    val originalPrice: Double? = null,
    val price: Double? = null,
    val url: String? = null,
    val goodsTopCategoryId: Long? = null,
    val goodsCategoryId: Long? = null,
    val link: String? = null,
    val erpCode: String? = null
)
