/*
 * Holds one pack list entry with a nullable amount, icon and name.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PackListResourceForm(
    val amount: Int?,
    val icon: String?,
    val name: String?
)
