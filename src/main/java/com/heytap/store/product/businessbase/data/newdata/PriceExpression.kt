/*
 * Links one source ExpressionItem to a list of further ExpressionItem entries.
 */
package com.heytap.store.product.businessbase.data.newdata

import androidx.annotation.Keep

@Keep
data class PriceExpression(
    val source: ExpressionItem? = null,
    val item: List<ExpressionItem>? = null
)
