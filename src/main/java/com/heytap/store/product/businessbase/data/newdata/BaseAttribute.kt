package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 新详情规格参数对象
 */
@Keep
data class BaseAttribute(
    val attributes: List<Attribute>?,
    val groupName: String?
)
