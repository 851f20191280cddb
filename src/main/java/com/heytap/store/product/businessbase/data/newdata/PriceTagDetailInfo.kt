/*
 * Bundles text, picture, link, type and title strings for one price tag detail.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PriceTagDetailInfo(
    val desc: String? = null,
    val pic: String? = null,
    val detail: String? = null,
    val type: String? = null,
    val link: String? = null,
    val title: String? = null
)
