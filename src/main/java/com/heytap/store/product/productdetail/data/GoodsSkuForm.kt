/*
 * Holds a SKU's service rule link and its nullable list of insurance services.
 */
package com.heytap.store.product.productdetail.data

data class GoodsSkuForm(
        var serviceRuleLink: String? = "",
        var serviceBean: MutableList<InsuranceServiceBean>? = null
)
