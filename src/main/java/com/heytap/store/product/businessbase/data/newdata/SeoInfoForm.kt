package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 *SEO信息
 */
@Keep
data class SeoInfoForm(
    val seoTitle: String? = null,
    val seoKeyWords: String? = null,
    val seoDesc: String? = null
)
