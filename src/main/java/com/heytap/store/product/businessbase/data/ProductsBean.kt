package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

/**
 * 通用商品实体bean，只做数据设置
 */
@Keep
data class ProductsBean(
    val meta: Meta? = null,
    val details: List<ProductDetails>? = null,
    val filterParams: List<FilterParam>? = null,
    val topNavCates: List<FilterItem>? = null,
    val filter: Int = 0,
    val filterAttrShow: Boolean = false,
    val topNavigationShow: Boolean = false,
    val supportMultiSelect: Boolean = false

)
