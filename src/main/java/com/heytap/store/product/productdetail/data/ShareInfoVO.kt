/*
 * Holds share and rebate details for a product page; every field is nullable and defaults to null,
 * and @Keep keeps the class from shrinking.
 */
package com.heytap.store.product.productdetail.data

import androidx.annotation.Keep

@Keep
data class ShareInfoVO(
    val isRebate: Boolean? = null,
    val rebateId: Long? = null,
    val rebateTitle: String? = null,
    val rebateUrl: String? = null,
    val shareUserName: String? = null,
    val shareUserId: Long? = null,
    val posterVO: RebateSharePosterVO? = null
)
