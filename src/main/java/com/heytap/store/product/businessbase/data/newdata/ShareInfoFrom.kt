package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

/**
 *分享信息
 */
@Keep
data class ShareInfoFrom(
    var image: String? = null,
    var title: String? = null,
    var subTitle: String? = null,
    var link: String? = null
)
