/*
 * Groups a SKU's display prices with prefix, suffix and currency tag as nullable strings.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * Not a data class, so there is no generated equals or copy.
 */
@Keep
class PriceInfo(
    /**划线价*/
    val originalPrice: String? = null,
    /**没有活动，则显示该价格，有活动显示活动价（秒杀、预售等等），没有价格则显示售罄，已下架*/
    val price: String? = null,
    /**市场价，没有则不显示*/
    val marketPrice: String? = null,
    /**到手价*/
    val buyPrice: String? = null,
    /**前缀提示语*/
    val prefix: String? = null,
    /**后缀提示语*/
    val suffix: String? = null,
    /**币种标识*/
    val currencyTag: String? = null,
    val skuId: String? = null
)
