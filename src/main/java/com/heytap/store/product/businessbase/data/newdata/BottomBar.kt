/*
 * Bottom bar data: main and sub buttons, cart flag and page URLs; every field may be null.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class BottomBar(
    val customerServicePage: String?,
    val indexUrl: String?,
    val main: ButtonBean?,
    val marginTopText: String?,
    val showCart: Boolean?,
    val sub: ButtonBean?
)
