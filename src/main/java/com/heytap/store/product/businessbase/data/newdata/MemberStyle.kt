package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 * 会籍样式
 */
@Keep
data class MemberStyle(
    val textColor: String? = null,
    val backgroundColor: String? = null,
    val backgroundImage: String? = null,
    val detailBackgroundColor: String? = null,
    val detailBackgroundImage: String? = null,
    val url: String? = null
)
