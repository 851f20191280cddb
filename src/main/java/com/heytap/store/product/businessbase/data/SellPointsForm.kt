/*
 * A main title and a subtitle, both nullable and both defaulting to null.
 */
package com.heytap.store.product.businessbase.data

import androidx.annotation.Keep

@Keep
data class SellPointsForm(
    val mainTitle: String? = null,
    val subTitle: String? = null,
)
