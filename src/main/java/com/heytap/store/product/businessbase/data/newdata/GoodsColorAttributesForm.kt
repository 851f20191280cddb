/*
 * Links one color option, with its name, swatch images and hex value, to the list of SKU ids that
 * have it.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class GoodsColorAttributesForm(
    val color: String? = null,//颜色
    val colorUrl: String? = null,//颜色图
    val colorValue: String? = null,//颜色16进制
    val colorSample: String? = null,//颜色样图
    val skuIds: List<Long>? = null
)
