/*
 * Holds an optional title and text pair, both null unless given.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
class VipServiceInfo(
    val title: String? = null,
    val text: String? = null
)
