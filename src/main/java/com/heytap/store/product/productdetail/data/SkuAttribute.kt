/*
 * Holds one SKU attribute key and value with optional colour fields.
 */
package com.heytap.store.product.productdetail.data

import com.heytap.store.product.productdetail.widget.newsku.SkuStatus

/**
 *@desc sku属性项实体
 */
class SkuAttribute(
    var key: String = "",
    var value: String = "",
    var color: String? = null,
    var colorSample: String? = null
) {

    /**
     * Every new instance starts as NotSelectable.
     */
    var status: SkuStatus = SkuStatus.NotSelectable

}
